/*
 * Copies every data item of the action's input into a target process data container and returns
 * that container under APPLICATION_PROCESS_DATA_DATA. The target is the ApplicationProcessData
 * input. When that input is absent and CreateNew is true, a new ApplicationProcessData is used
 * instead. With neither, a UIProcessException is raised. A supplied target is not cleared first.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Iterator;

@Inputs (
{
	@Input (name = "lorvemex.coreUI.ApplicationProcessData", type = IApplicationProcessData.class),
	@Input (name = "lorvemex.coreUI.CreateNew", type = Boolean.class)
})
@Outputs (
{
	@Output (name = "lorvemex.coreUI.ApplicationProcessData", type = IApplicationProcessData.class)
})
@Outcomes ({
	"Success"
})
public class SetApplicationDataAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(SetApplicationDataAction.class.getName());

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		IApplicationProcessData applicationData = (IApplicationProcessData) UIActionFunctions.getOptionalDataItem (inputData, "lorvemex.coreUI.ApplicationProcessData");
		Boolean createNew = (Boolean) UIActionFunctions.getOptionalDataItem (inputData, "lorvemex.coreUI.CreateNew");

		// A missing CreateNew counts as false, and the null check stops a null Boolean from being
		// unboxed; a supplied target is used even when CreateNew is true.
		if (applicationData == null && (createNew != null && createNew))
		{
			applicationData = new ApplicationProcessData ();
		}

		if (applicationData == null)
		{
			throw new UIProcessException ("MissingData", "The variable 'lorvemex.coreUI.ApplicationProcessData' is required as an input");
		}

		for (Iterator<IApplicationProcessDataType> iter = inputData.iterator (); iter.hasNext ();)
		{
			final IApplicationProcessDataType type = iter.next ();

			// The target holder and the CreateNew flag are skipped, so the container is not stored
			// inside itself and the flag is not copied as data; the holder is matched by data
			// type, the flag by name only.
			if (!type.equals (CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA) && !"lorvemex.coreUI.CreateNew".equals (type.getName ()))
			{
				applicationData.setData (type, inputData.getData (type));
			}
		}

		// The target goes out under the same name it was read from, so a later step can pick it up
		// there.
		outputData.setData (CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA, applicationData);

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
