package com.lorvemex.coreUI.web.JSP;

import com.lorvemex.coreUI.prompts.IMessagePrompt;

/**
 * Specialised interface for JSP message prompt implementations
 */
public interface IJSPMessagePrompt extends IMessagePrompt, IJSPPrompt {

}
