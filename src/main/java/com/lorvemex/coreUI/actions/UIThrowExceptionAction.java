/*
 * Converts process inputs into a thrown UIProcessException, so execute never completes normally.
 * It reads five optional inputs by name: a Throwable, a message, a message basename, a message id
 * and an error code. When both basename and id are non-empty, a localised message replaces any
 * message input. An incoming UIProcessException is rethrown unchanged. Any other exception, or
 * none, is wrapped in a new UIProcessException. The error code and message are attached only when
 * an error code was given.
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
 * The exception action creates an exception linked to this process, from an exception 
 * that was thrown by another action or a message ID and basename.
 */
@Inputs(
{
    @Input(
            name = "Exception",
            type = Throwable.class
            ),
    @Input(
            name = "lorvemex.coreUI.Message",
            type = String.class
            ),
    @Input(
            name = "lorvemex.coreUI.MessageBasename",
            type = String.class
            ),
    @Input(
            name = "lorvemex.coreUI.MessageId",
            type = String.class
            ),
    @Input(
            name = "lorvemex.coreUI.ErrorCode",
            type = String.class
            )
}
)
@Outputs(
{}
)
@Outcomes(
{}
)
public class UIThrowExceptionAction
implements IUIAction
{
    /** Automatically generated serialVersionUID. */
    private static final long serialVersionUID = 1L;
    /** A reference to the logger for this class */
    private static Logger logger = Logger.getLogger(UIThrowExceptionAction.class.getName());

    public UIThrowExceptionAction()
    {
    }

    // Every branch below ends in a throw, so no outcome is ever returned.
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
    throws UIProcessException, ApplicationProcessException
    {
        // Each input is read only when present and not null; otherwise its variable stays null.
        Throwable exception = null;
        if(inputData.containsNotNullData("Exception")){
            exception = (Throwable)inputData.getData("Exception");
        }
        String message = null;
        if(inputData.containsNotNullData("lorvemex.coreUI.Message")){
            message = (String)inputData.getData("lorvemex.coreUI.Message");
        }
        String messageBasename = null;
        if(inputData.containsNotNullData("lorvemex.coreUI.MessageBasename")){
            messageBasename = (String)inputData.getData("lorvemex.coreUI.MessageBasename");
        }
        String messageId = null;
        if(inputData.containsNotNullData("lorvemex.coreUI.MessageId")){
            messageId = (String)inputData.getData("lorvemex.coreUI.MessageId");
        }
        String errorCode = null;
        if(inputData.containsNotNullData("lorvemex.coreUI.ErrorCode")){
            errorCode = (String)inputData.getData("lorvemex.coreUI.ErrorCode");
        }
        // If the messageId and messageBasename have been provided use them to construct the message
        if(   StringUtils.notEmpty(messageBasename)
           && StringUtils.notEmpty(messageId)){
            // The evaluator receives all of the input data and is passed to the lookup together
            // with Locale.getDefault(). The lookup result overwrites any message supplied
            // directly.
            ApplicationProcessELEvaluator elEvaluator = new ApplicationProcessELEvaluator();
            elEvaluator.addInputData(inputData);
            message = MessageResources.getLocalizedMessage(messageBasename, Locale.getDefault(), messageId, elEvaluator);
        }
        // An incoming UIProcessException keeps its own code and message, so the computed message
        // and errorCode are ignored on this path.
        if(   exception != null
           && exception instanceof UIProcessException){
            throw (UIProcessException)exception;
        }
        else{
            if(StringUtils.isEmpty(errorCode)){
                // Without an error code, only the cause is wrapped, and it may be null. Any
                // message, including a localised one, is dropped here.
                throw new UIProcessException(exception);
            }
            else{
                // For example, an ErrorCode input of "X" with no Exception input yields an
                // exception with a null cause, code "X" and the resolved message.
                throw new UIProcessException(exception, errorCode, message);
            }
        }
    }
}
