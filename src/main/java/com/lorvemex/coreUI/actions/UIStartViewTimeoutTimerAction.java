/*
 * Sets a timeout in seconds on the process's prompt view and starts its timer. The TimeoutSecs
 * input must be present and non-null, or a MissingData UIProcessException is thrown. A view that
 * is not a prompt view gives UnsupportedOperation without touching any timer.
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
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPromptView;

/**
 * Action used to start the view timer.
 * 
 * This requires an input of {@link CoreUIDataTypes#TIMEOUT_SECS} with a value.
 */
@Inputs(
		@Input(name="lorvemex.coreUI.TimeoutSecs", type=Integer.class, required=true)
)
@Outputs({})
@Outcomes({"Success", "UnsupportedOperation"})
public class UIStartViewTimeoutTimerAction extends UIBuiltInAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(UIStartViewTimeoutTimerAction.class.getName());
	
	/**
	 * Starts a prompt view timeout
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {
		Integer timeout = null;
		if (inputData.containsNotNullData(CoreUIDataTypes.TIMEOUT_SECS))
		{
			// A value of another type fails this cast with a ClassCastException, which is not
			// caught here.
			timeout = (Integer)inputData.getData(CoreUIDataTypes.TIMEOUT_SECS);
			if (getProcess().getView() instanceof IPromptView)
			{
				((IPromptView)getProcess().getView()).setTimeout(timeout);
				((IPromptView)getProcess().getView()).startTimeoutTimer();
			}
			else
			{
				return CoreUIOutcomes.UNSUPPORTED_OPERATION_OUTCOME;
			}
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		else
		{
			throw new UIProcessException("MissingData", "The variable 'lorvemex.coreUI.TimeoutSecs' is required as an input");
		}
	}
}
