package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPromptView;

/**
 * This action causes the current Prompt view (if the view is a prompt view) to
 * not timeout.
 * <p>
 * This action sets the view's timeout to zero and stops the timeout timer from
 * running.
 *
 */
@Inputs({
})
@Outputs({
})
@Outcomes({
        "Success",
        "UnsupportedOperation"
})
public class UIStopViewTimeoutTimerAction extends UIBuiltInAction implements IUIAction {

    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(UIStopViewTimeoutTimerAction.class.getName());

    // Only prompt views have a timeout to cancel; any other view type yields UnsupportedOperation
    // instead of an error, so the process can branch on it.
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException {
        // -- If the view implements IPromptView then tell it to stop it's
        // timout timer.
        if (this.getProcess().getView() instanceof IPromptView) {
            ((IPromptView) this.getProcess().getView()).setTimeout(0);
            ((IPromptView) this.getProcess().getView()).stopTimeoutTimer();
            // The timeout is zeroed before the timer is stopped, so nothing that restarts the
            // timer later picks up the old value.
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        } else {
            return CoreUIOutcomes.UNSUPPORTED_OPERATION_OUTCOME;
        }
    }
}
