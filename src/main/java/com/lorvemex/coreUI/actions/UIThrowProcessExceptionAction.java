/*
 * Builds a UIProcessException from the optional inputs, or else from the state's stored exception,
 * and keeps it in processException for getProcessException. It then ends the process through the
 * inherited execute. The message comes from lorvemex.coreUI.Message unless both a basename and an
 * id are given, in which case a localized lookup replaces it. The error code and message are
 * applied only when the error code is non-empty and the source exception is not already a
 * UIProcessException.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Locale;

/**
 * Throws a UIProcessException with an optionally localized description.
 * <p>
 * Ends the process through {@link UIEndProcessAction}, exposing the built
 * exception through {@link #getProcessException()}.
 *
 */
@Inputs({
        // Every input is optional. Each one is read only when present and non-null, so an absent
        // entry stays null.
        @Input(name = "Exception", type = java.lang.Throwable.class),
        @Input(name = "lorvemex.coreUI.Message", type = java.lang.String.class),
        @Input(name = "lorvemex.coreUI.MessageBasename", type = java.lang.String.class),
        @Input(name = "lorvemex.coreUI.MessageId", type = java.lang.String.class),
        @Input(name = "lorvemex.coreUI.ErrorCode", type = java.lang.String.class)
})
@Outputs({
})
@Outcomes({

})
public class UIThrowProcessExceptionAction extends UIEndProcessAction implements
        IUIEndProcessWithExceptionAction {

    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(UIThrowProcessExceptionAction.class.getName());

    // Set on each execute. It stays null until execute has run once, and a later call replaces it.
    private Throwable processException = null;

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException {

        Throwable exception = null;
        if (inputData.containsNotNullData("Exception")) {
            exception = (Throwable) inputData.getData("Exception");
        }

        String message = null;
        if (inputData.containsNotNullData("lorvemex.coreUI.Message")) {
            message = (String) inputData.getData("lorvemex.coreUI.Message");
        }

        String messageBasename = null;
        if (inputData.containsNotNullData("lorvemex.coreUI.MessageBasename")) {
            messageBasename = (String) inputData.getData("lorvemex.coreUI.MessageBasename");
        }

        String messageId = null;
        if (inputData.containsNotNullData("lorvemex.coreUI.MessageId")) {
            messageId = (String) inputData.getData("lorvemex.coreUI.MessageId");
        }

        String errorCode = null;
        if (inputData.containsNotNullData("lorvemex.coreUI.ErrorCode")) {
            errorCode = (String) inputData.getData("lorvemex.coreUI.ErrorCode");
        }

        // -- Get the localised message
        if (StringUtils.notEmpty(messageBasename) && StringUtils.notEmpty(messageId)) {

            // The lookup receives an evaluator that holds the input data. For example, with
            // basename and id both non-empty, the lookup result overwrites any plain Message
            // input, even when the lookup ignores the evaluator.
            ApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator();
            evaluator.addInputData(inputData);

            // Uses the JVM default locale, not a locale taken from the process or view.
            message = MessageResources.getLocalizedMessage(messageBasename, Locale.getDefault(), messageId, evaluator);
        }

        if (exception == null) {
            // -- this throwable will have been put on here by the Process as a way to say it
            // -- has encountered an error
            exception = this.getState().getStateException();
        }

        // An incoming UIProcessException is kept unchanged, so the ErrorCode and message inputs
        // are ignored in that case.
        if ((exception != null) && (exception instanceof UIProcessException)) {
            this.processException = (UIProcessException) exception;
        } else if (exception != null) {
            // -- build an exception with a localised message
            if (StringUtils.isEmpty(errorCode)) {
                // Without an error code the resolved message is dropped and only the cause is
                // wrapped. The same holds in the no-cause branch below.
                this.processException = new UIProcessException(exception);
            } else {
                this.processException = new UIProcessException(exception, errorCode, message);
            }
        } else {
            // -- build an exception with a localised message
            if (StringUtils.isEmpty(errorCode)) {
                // Reached when there is no input exception and no state exception, giving an
                // exception with no cause.
                this.processException = new UIProcessException();
            } else {
                this.processException = new UIProcessException(errorCode, message);
            }
        }

        // -- Now end the process
        return super.execute(inputData, outputData);
    }

    // Read after execute, through the IUIEndProcessWithExceptionAction contract, to get the
    // exception the ended process should report.
    public Throwable getProcessException() {
        return this.processException;
    }
}
