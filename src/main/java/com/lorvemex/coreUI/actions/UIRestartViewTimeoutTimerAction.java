/*
 * Restarts the timeout timer of the process's view when that view is a prompt view, optionally
 * with a new timeout in seconds. Given a TimeoutSecs value, the timer is stopped, given the new
 * timeout and started again. Without one, it is reset with its current setting. Any other kind of
 * view gives UnsupportedOperation and changes nothing.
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
 * Action which restarts the view timeout timer.
 * 
 * This can also take a {@link CoreUIDataTypes#TIMEOUT_SECS} input which allows setting the timeout for this to use.
 */
@Inputs(
	@Input(
		name="lorvemex.coreUI.TimeoutSecs",
		type=Integer.class
		)
)
@Outputs({})
@Outcomes({"Success", "UnsupportedOperation"})
public class UIRestartViewTimeoutTimerAction extends UIBuiltInAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(UIRestartViewTimeoutTimerAction.class.getName());
	
	/**
	 * Resets the view timeout timer.
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {
		// The timeout is optional; a value that is not an Integer fails this cast with
		// ClassCastException.
		Integer timeout = (Integer)UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.TIMEOUT_SECS);
		
		if (getProcess().getView() instanceof IPromptView)
		{
			IPromptView promptView = (IPromptView)getProcess().getView();
			if (timeout != null){
				promptView.stopTimeoutTimer();
				promptView.setTimeout(timeout.intValue());
				promptView.startTimeoutTimer();
			}else{
				promptView.resetTimeoutTimer();
			}
		}
		else
		{
			return CoreUIOutcomes.UNSUPPORTED_OPERATION_OUTCOME;
		}
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
