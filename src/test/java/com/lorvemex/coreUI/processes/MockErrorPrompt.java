package com.lorvemex.coreUI.processes;

import com.lorvemex.coreUI.prompts.IErrorPrompt;
import com.lorvemex.coreUI.states.IUIState;

/**
 * Create a specific error prompt mock so we can throw it onto the machine and
 * exercise the error handling of UIProcess.
 * 
 */
public class MockErrorPrompt extends MockPrompt implements IErrorPrompt {
    /**
     * Every getter returns null and every setter does nothing, so tests can only check the
     * prompt's type, not its error details.
     */
    public MockErrorPrompt(String url, IUIState processState) {
        super(url, processState);
    }

    public String getErrorText() {
        return null;
    }

    public ErrorTypes getErrorType() {
        return null;
    }

    public void setErrorText(String _errorText) {

    }

    public void setErrorType(ErrorTypes _errorType) {

    }

    /** {@inheritDoc} */
    public String getMessageBase() {
        return null;
    }

    /** {@inheritDoc} */
    public String getMessageId() {
        return null;
    }

    /** {@inheritDoc} */
    public String getMessageText() {
       return null;
    }

    /** {@inheritDoc} */
    public void setMessageBase(String messageBase) {
    }

    /** {@inheritDoc} */
    public void setMessageId(String messageId) {
    }

    /** {@inheritDoc} */
    public void setMessageText(String messageText) {
    }

    /** {@inheritDoc} */
    public String[] getMessageData() {
        return null;
    }

    /** {@inheritDoc} */
    public void setMessageData(String[] messageData) {
    }

    /** {@inheritDoc} */
    public String getLocalizedMessage() {
        return null;
    }
    
}
