package com.lorvemex.coreUI.web;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.views.ITimer;
import com.lorvemex.coreUI.web.urlMapping.IClientUrlTemplate;

import java.util.Map;

/**
 * Interface that defines the IWebPrompt.
 * 
 */
public interface IWebPrompt extends IPrompt {

    /**
     * Returns the view this prompt is shown on.
     */
    IWebView getView();

    void setPageUrl(String pageUrl);
    
    String getPageUrl();


    /**
     * Returns the data map of the prompt, which may be null.
     */
    Map<String, Object> getPromptDataMap();

    /**
     * Returns the prompt timer.
     * 
     * @return the prompt timer.
     */
    ITimer getPromptTimer();
    
    /**
     * Returns the client Url template.
     * 
     * @return the client Url template.
     */
    IClientUrlTemplate getClientUrlTemplate();

    /**
     * Returns the  client Url suffix.
     * 
     * @return the  client Url suffix.
     */
    String getClientUrlSuffix();

    /**
     * Returns the  client Url query.
     * 
     * @return the  client Url query.
     */
    String getClientUrlQuery();

    /**
     * Returns the  client Url prefix.
     * 
     * @return the client Url prefix.
     */
    String getClientUrlPrefix();

    /**
     * Sets the  client Url prefix.
     * 
     * @param clientUrlPrefix the client Url prefix.
     */
    void setClientUrlPrefix(String clientUrlPrefix);
    
    /**
     * Returns whether a UI event has been fired for this prompt.
     */
    boolean getUIEventFired();
    
    /**
     * Sets whether a UI event has been fired for this prompt.
     */
    void setUIEventFired(boolean clientUrlPrimaryPrompt);

    /**
     * Gets the resolved prompt data
     * @return the process data.
     */
    IApplicationProcessData getResolvedPromptData();
}
