/*
 * Turns an outcome name taken from the input into a new ApplicationProcessOutcome and publishes it
 * in the output data under the process outcome type. The created outcome is passed on as data, not
 * returned. The action itself always finishes with Success, even though "Default" is also listed
 * in its annotation.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * UI Built In Action that creates an application process outcome.
 * 
 */
@Inputs ({ @Input(name="lorvemex.coreUI.ProcessOutcomeName", type = String.class) })
@Outputs ({ @Output (name = "lorvemex.coreUI.ProcessOutcome", type = ApplicationProcessOutcome.class)})
@Outcomes({"Success", "Default"})
public class CreateApplicationProcessOutcomeAction implements IUIAction
{
	/** Serial version UID */
    private static final long serialVersionUID = 1L;

	/**
	 * Builds the outcome
	 * 
	 * @param inputData The data input to the action
	 * @param outputData The data output from the action
	 * @throws UIProcessException
	 * @throws ApplicationProcessException
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException 
	{
		// Optional input; it may be absent or empty, and both cases are handled by the fallback
		// below.
		String outcomeName = (String)UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreUI.ProcessOutcomeName");
		
		// For example, a missing name or "" becomes the name of DEFAULT_OUTCOME, so the output
		// always carries a non-empty outcome name.
		if(StringUtils.isEmpty(outcomeName))
			outcomeName = CoreUIOutcomes.DEFAULT_OUTCOME.getName();
		
		ApplicationProcessOutcome outcome = new ApplicationProcessOutcome(outcomeName);
		
		// Later steps read the created outcome from this output slot; the Success returned below
		// only reports that the action ran.
		outputData.setData(CoreUIDataTypes.PROCESS_OUTCOME_DATA, outcome);
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}
