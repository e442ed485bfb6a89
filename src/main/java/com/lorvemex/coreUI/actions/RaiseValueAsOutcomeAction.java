/*
 * Turns a string input into a process outcome of that name, so a flow can branch on a value known
 * only at run time. execute builds the outcome, then uses checkOutcome to ask the owning process
 * whether the current state and definition link it anywhere. A linked outcome is returned as is.
 * Otherwise Unknown is returned, with a level 300 log when Unknown is linked and a level 1000 log
 * when neither is.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.lang.invoke.MethodHandles;

@Inputs (
{
	@Input (name="lorvemex.coreUI.OutcomeName", type=String.class)
})
@Outputs ({})
@Outcomes (
{
	"Unknown",
	"Success"
})
public class RaiseValueAsOutcomeAction extends UIBuiltInAction
{
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger (MethodHandles.lookup ().lookupClass ());

	@Override
	public IApplicationProcessOutcome execute (IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		final String outcomeName = (String) UIActionFunctions.getRequiredDataItem (inputData, CoreUIDataTypes.OUTCOME_NAME_DATA);
		final IApplicationProcessOutcome outcome = new ApplicationProcessOutcome (outcomeName);

		if (checkOutcome (outcome))
		{
			return outcome;
		}

		if (checkOutcome (CoreUIOutcomes.UNKNOWN_OUTCOME))
		{
			logger.log (300, "Could not find link for Outcome:" + outcome.getName () + "; Using Unknown outcome instead.");
		}
		else if (!CoreUIOutcomes.UNKNOWN_OUTCOME.equals (outcome)) // ignore Unknown outcomes if they are undefined.
		{
			// Logged at a higher level than the line above because no link exists for the outcome
			// actually being returned.
			logger.log (1000, "Could not find link for Outcome:" + outcome.getName () + " and Unknown.");
		}

		// Unknown is returned on every fallback path, whether or not it is linked.
		return CoreUIOutcomes.UNKNOWN_OUTCOME;
	}

	// True when the process has a link for this outcome from the action's current state and
	// definition; a null link means the flow has nowhere to go on it.
	protected boolean checkOutcome (final IApplicationProcessOutcome outcome) throws UIProcessException
	{
		return getProcess ().getOutcomeLink (getState (), getDefinition (), outcome) != null;
	}

	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes ()
	{
		// Only Success is reported here as a fixed outcome; the outcome actually raised is built
		// from the input name at run time.
		return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME};
	}

	@Override
	protected IApplicationProcessDataType[] getInputTypes ()
	{
		return new IApplicationProcessDataType[] {CoreUIDataTypes.OUTCOME_NAME_DATA};
	}

	@Override
	protected IApplicationProcessDataType[] getOutputTypes ()
	{
		return NO_OUTPUTS;
	}
}
