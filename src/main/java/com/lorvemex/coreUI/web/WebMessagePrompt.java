/*
 * Web prompt for message states whose resolved data is a fresh copy of the superclass's resolved
 * data. For a UIMessageState with both a message base and a message id, it adds the base, the id,
 * and the localized text when that text is not empty.
 */
package com.lorvemex.coreUI.web;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.states.UIMessageState;

/**
 * Web based MessagePrompt.
 *
 */
public class WebMessagePrompt extends WebPrompt implements IWebMessagePrompt {
    
    /** The serial version UID. */
    private static final long serialVersionUID = 1L;
    
    /**
     * The class logger.
     */
    private static final Logger logger = Logger
    .getLogger(WebPrompt.class.getName());

    /**
     * Basic constructor.
     * 
     * @param view        View to use.
     * @param state       Process state that this prompt relates to.
     */
    public WebMessagePrompt(IWebView view,
                            IUIState state) {
        super(view, state);
    }
    
    /**
     * Default constructor.
     */
    public WebMessagePrompt() {
        super();
    }
    
    @Override
    public IApplicationProcessData getResolvedPromptData() {
        IApplicationProcessData unresolvedData = super.getResolvedPromptData();
        // Entries are added to this new object, not to the data returned by the superclass.
        IApplicationProcessData resolvedData = new ApplicationProcessData();
        try {
            resolvedData.addAll(unresolvedData);
            IUIState promptState = getState();
            if (promptState instanceof UIMessageState) {
                UIMessageState messageState = (UIMessageState)promptState;
                // Both the base and the id must be non-empty; otherwise the copy is returned
                // without message entries.
                if (StringUtils.notEmpty(messageState.getMessageBase()) &&
                        StringUtils.notEmpty(messageState.getMessageId())) {
                    String messageText = messageState.getLocalizedMessage();
                    // E.g. with base and id set but no localized text, only the base and id are
                    // added.
                    if (StringUtils.notEmpty(messageText)) {
                        resolvedData.setData(CoreUIDataTypes.MESSAGE_TEXT_DATA, messageText);
                    }
                    resolvedData.setData(CoreUIDataTypes.MESSAGE_BASENAME_DATA, messageState.getMessageBase());
                    resolvedData.setData(CoreUIDataTypes.MESSAGE_ID_DATA, messageState.getMessageId());
                }                
            }
        } catch (ApplicationProcessException ex) {
            // The copy is still returned, holding whatever entries were added before the failure.
            logger.log(1000, "Failed to copy application data.", ex);
        }
        return resolvedData;
    }
}
