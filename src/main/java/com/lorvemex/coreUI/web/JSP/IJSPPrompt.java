/*
 * Declares the web prompt contract extended with a stored last prompt instance id.
 */
package com.lorvemex.coreUI.web.JSP;

import com.lorvemex.coreUI.web.IWebPrompt;

public interface IJSPPrompt extends IWebPrompt {

    public String getLastPromptInstanceId ();
    public void setLastPromptInstanceId (String _id);

}
