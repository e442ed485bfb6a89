/*
 * Stops the background process named by the required ProcessHandle input, if it is still running,
 * and reports Success.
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
import com.lorvemex.coreUI.processes.ProcessHandle;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Stops a executing background {@link IUIProcess}
 *
 */
@Inputs({
    @Input(name="lorvemex.coreUI.ProcessHandle", type=ProcessHandle.class, required=true)
})
@Outputs({
})
@Outcomes({
        "Success",
})
public class UIStopBackgroundProcessAction implements IUIAction {

    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(UIStopBackgroundProcessAction.class.getName());

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException {

        ProcessHandle processHandle = null;
        // A missing or null handle is rejected with a MissingData UIProcessException before any
        // stop is attempted.
        if (inputData.containsNotNullData("lorvemex.coreUI.ProcessHandle")) {
            processHandle = (ProcessHandle) inputData.getData("lorvemex.coreUI.ProcessHandle");
        } else {
            throw new UIProcessException("MissingData", "The variable 'lorvemex.coreUI.ProcessHandle' is required as an input");
        }

        // -- Stop the process
        if (processHandle.isRunning()) {
            // Stopping is only attempted while the handle reports running. A handle whose process
            // has already finished still yields Success, so a second call also returns Success.
            processHandle.stop();
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

}
