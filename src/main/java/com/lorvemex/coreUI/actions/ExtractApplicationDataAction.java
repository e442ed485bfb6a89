/*
 * Copies every data item held in an IApplicationProcessData, which arrives inside the input data,
 * into the output data, keeping each item's data type. It returns Success once the copy finishes.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * An action which takes an {@link IApplicationProcessData} passed through the
 * input as a data item with the name
 * <code>lorvemex.coreUI.ApplicationProcessData</code> and copy the data items it
 * contains to the output.
 */
@Inputs({ @Input(name = "lorvemex.coreUI.ApplicationProcessData", type = IApplicationProcessData.class, required = true) })
@Outputs({})
@Outcomes({ "Success" })
public class ExtractApplicationDataAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException
	{
		// The item is looked up by its literal name rather than a data type constant, and the
		// value must be an IApplicationProcessData or the cast fails.
		IApplicationProcessData applicationData = (IApplicationProcessData) UIActionFunctions.getRequiredDataItem(
				inputData, "lorvemex.coreUI.ApplicationProcessData");

		// Iterating the data yields its data types; each one is used both to read the value and as
		// the key to write it. An empty data object copies nothing and still succeeds.
		for (IApplicationProcessDataType type : applicationData)
		{
			outputData.setData(type, applicationData.getData(type));
		}

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
