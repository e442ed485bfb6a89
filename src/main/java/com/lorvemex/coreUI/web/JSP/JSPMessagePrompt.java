/*
 * Holds a prompt's message either as literal text or as a message base and id with optional
 * substitution data, and turns it into the text shown to the user. The setters only store values;
 * getLocalizedMessage reads them on each call and, when a base and id are both set, asks
 * MessageResources for the text in the view's user locale. The view, data formatter and input data
 * it needs come from the inherited JSPPrompt and WebPrompt layers.
 */
package com.lorvemex.coreUI.web.JSP;

import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.events.Event;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.format.DataFormatterFunctionMapper;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.ViewException;

public class JSPMessagePrompt extends JSPPrompt implements
        IJSPMessagePrompt {

    private static final long serialVersionUID = 1L;
    /**
     * Literal text, used only when the message base or the message id is empty.
     */
    private String messageText = null;
    private String messageBase = null;
    private String messageId = null;
    /**
     * Positional substitution values; when null or empty the message is filled from the prompt's
     * input data through an EL evaluator instead.
     */
    private String[] messageData = null;

    /**
     * Logger for class
     */
    private static Logger logger = Logger.getLogger(JSPMessagePrompt.class
            .getName());

    /**
     * Constructor
     */
    public JSPMessagePrompt(IJSPView view, IUIState state) {
        super(view, state);
    }

    /**
     * Leaves view and state at the superclass defaults; a base-and-id lookup in
     * getLocalizedMessage calls getView(), so a view must be available before that runs.
     */
    public JSPMessagePrompt() {

    }

    public void raiseEvent(Event event) throws ViewException {
        super.raiseEvent(event);
    }

    @Override
    public String getMessageBase() {
        return messageBase;
    }

    @Override
    public void setMessageBase(String messageBase) {
        this.messageBase = messageBase;
    }

    @Override
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    public String getMessageText() {
        return messageText;
    }

    @Override
    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    /**
     * Picks the text in order: base-and-id lookup, then the literal messageText, then an empty
     * string. For example, with the base set, the id empty and messageText "Saved", the result is
     * "Saved".
     */
    @Override
    public String getLocalizedMessage() {
        // If using message bases, retrieve from there
        if (StringUtils.notEmpty(getMessageBase())
                && StringUtils.notEmpty(getMessageId())) {
            // Check if  there is data already provided
            String[] arrayMessageData = getMessageData();
            // A null array and a zero-length array both take the evaluator branch, so passing new
            // String[0] does not stop input-data substitution.
            if (arrayMessageData != null && arrayMessageData.length > 0) {
                return MessageResources.getLocalizedMessage(getMessageBase(),
                        getView().getUserLocale(), getMessageId(), getMessageData());
            } else {
                // A fresh evaluator on each call carries this prompt's current input data and the
                // view's data formatter; the view must implement IPromptView or the cast throws.
                ApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator();
                DataFormatterFunctionMapper.setDataFormatter(evaluator
                        .getContext(),
                        ((IPromptView) getView()).getDataFormatter());
                evaluator.addInputData(getInputData());
                return MessageResources.getLocalizedMessage(getMessageBase(),
                        getView().getUserLocale(), getMessageId(), evaluator);
            }
        } else if (StringUtils.notEmpty(messageText)) {
            return messageText;
        } else {
            return "";
        }
    }

    @Override
    public String[] getMessageData() {
        return messageData;
    }

    @Override
    public void setMessageData(String[] messageData) {
        this.messageData = messageData;
    }

}
