/*
 * Web prompt that stores a last prompt instance id and lets its prompt mapping supply the page URL
 * and window id, falling back to the WebPrompt values otherwise. Both overrides call
 * getPromptMapping() each time they run.
 */
package com.lorvemex.coreUI.web.JSP;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.promptMappings.IJSFPromptMapping;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;
import com.lorvemex.coreUI.views.promptMappings.IWebPromptMapping;
import com.lorvemex.coreUI.web.WebPrompt;

public class JSPPrompt extends WebPrompt implements IJSPPrompt {

    private static final long serialVersionUID = 1L;
    private String lastPromptInstanceId = null;

    public JSPPrompt() {
    }

    public JSPPrompt(IJSPView _view, IUIState _state) {
        super(_view, _state);
    }

    @Override
    public String getLastPromptInstanceId () {
        return lastPromptInstanceId;
    }

    @Override
    public void setLastPromptInstanceId (String _id) {
        lastPromptInstanceId = _id;
    }

    @Override
    public String getPageUrl () {
        String url = null;

        IPromptMapping mapping = getPromptMapping();
        // Any IWebPromptMapping wins outright, even when its URL is null or empty; only a missing
        // or non-web mapping reaches the superclass.
        if (mapping != null && mapping instanceof IWebPromptMapping) {
            url = ((IWebPromptMapping)mapping).getPageUrl();
            return url;
        }
        return super.getPageUrl();
    }

    @Override
    public String getWindowId() {
        String windowId = null;

        // Unlike getPageUrl, an empty or missing window id from an IJSFPromptMapping falls back to
        // the superclass value.
        IPromptMapping mapping = getPromptMapping();
        if (mapping != null && mapping instanceof IJSFPromptMapping) {
            windowId = ((IJSFPromptMapping)mapping).getWindowId();
        }

        if (StringUtils.isEmpty(windowId)) {
            return super.getWindowId();
        }

        return windowId;
    }

}
