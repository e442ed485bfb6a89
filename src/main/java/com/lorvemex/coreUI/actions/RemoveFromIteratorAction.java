/*
 * Calls remove on an iterator held in the process data, which deletes from its backing collection
 * the element the iterator last returned. An earlier step must have advanced the iterator with
 * next and not removed through it since; otherwise Iterator.remove throws IllegalStateException.
 * An iterator that does not support removal throws UnsupportedOperationException. Nothing is
 * written to the output.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Iterator;

@Inputs (
{
	@Input (name = "lorvemex.coreUI.Iterator", type = Iterator.class, required = true)
})
@Outputs (
{
})
@Outcomes (
{
	"Success"
})
public class RemoveFromIteratorAction implements IUIAction
{
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(RemoveFromCollectionAction.class.getName());

	@SuppressWarnings ("unchecked")
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		final Iterator<?> iterator = (Iterator<?>) UIActionFunctions.getRequiredDataItem (inputData, "lorvemex.coreUI.Iterator");
		iterator.remove ();

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
