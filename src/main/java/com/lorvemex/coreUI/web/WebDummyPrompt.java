/*
 * Web prompt with no page of its own: the page URL is fixed, the data map, timer and URL template
 * are null, and setPageUrl does nothing. waitForPrompt polls the prompt status, pumping view
 * events between checks, until the prompt leaves the shown state or the timeout measured from
 * startTimer runs out. startTimeMillis is the state those methods share.
 */
package com.lorvemex.coreUI.web;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.coreUI.prompts.DummyPrompt;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.ITimer;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.web.urlMapping.IClientUrlTemplate;

import java.util.Map;

/**
 * Class that extends the DummyPrompt to implement a prompt that is used for generating web application pages. 
 * 
 */
public class WebDummyPrompt extends DummyPrompt implements IWebPrompt  {

    /**
     * Zero means no timer is running.
     */
    private long startTimeMillis = 0;
    private boolean uiEventFired = false;
    private String clientUrlPrefix;
    /**
     * Suffix and query have no setters here, so they stay empty.
     */
    private String clientUrlSuffix = "";
    private String clientUrlQuery = "";
    
    /**
     * Default constructor.
     */
    public WebDummyPrompt() {
        super();
    }
    
    /**
     * Basic constructor.
     * 
     * @param view        View to use.
     * @param state       Process state that this prompt relates to.
     */
    public WebDummyPrompt(IWebView view, IUIState state) {
        super(view, state);
    }

    
    @Override
    public String getPageUrl(){
        return "/DummyPrompt";
    }
    
    @Override
    public IWebView getView() {
        // The cast needs the view to be an IWebView, as the two-argument constructor requires.
        return (IWebView)super.getView();
    }
    
    @Override
    public Map<String, Object> getPromptDataMap(){
        return null;
    }
    
    /**
     * Returns the prompt timer.
     * 
     * @return the prompt timer.
     */
    @Override
    public ITimer getPromptTimer(){
        return null;
    }

    @Override
    public void setPageUrl(String web){
    }
    
    /**
     * Wait for the prompt to return
     */
    public void waitForPrompt() {
        // Converts the timeout from seconds to milliseconds, e.g. 30 becomes 30000.
        int timeoutMillis = (getTimeout() * 1000);
        while(getPromptStatus() == IPrompt.PromptStatus.SHOWN) {
            // On expiry promptTimeout is called and the wait ends; a timeout that is not positive
            // is never checked here.
            if (timeoutMillis > 0 &&
                DateUtils.testTimeout(startTimeMillis, System.currentTimeMillis(), timeoutMillis)) {
                promptTimeout();
                break;
            }
            if (this.getView() instanceof IEventExecutor) {
                ((IEventExecutor)this.getView()).processEvents();
            }
            // A zero timeout gives one pass: events are processed once, then the method returns
            // without sleeping; a negative one keeps looping until the status changes.
            if (timeoutMillis == 0) {
                break;
            }
            // An interrupt does not end the wait.
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException ex) {
                // Ignore.
            }
        }
    }
    
    protected void startTimer() {
        // Resets first, so with no positive timeout the start time stays zero.
        stopTimer();
        if (getTimeout() > 0) {
            startTimeMillis = System.currentTimeMillis();
        }
    }

    protected void stopTimer() {
        startTimeMillis = 0;
    }

    @Override
    public IClientUrlTemplate getClientUrlTemplate() {
        return null;
    }
    
    @Override
    public String getClientUrlSuffix() {
        return clientUrlSuffix;
    }

    @Override
    public String getClientUrlQuery() {
        return clientUrlQuery;
    }
    
    @Override
    public String getClientUrlPrefix() {
        return clientUrlPrefix;
    }
    
    @Override
    public void setClientUrlPrefix(String clientUrlPrefix) {
        this.clientUrlPrefix = clientUrlPrefix;
    }  
    
    @Override
    public void setUIEventFired(boolean clientUrlPrimaryPrompt) {
        this.uiEventFired = clientUrlPrimaryPrompt;
    }  
    
    @Override
    public boolean getUIEventFired() {
        return uiEventFired;
    }  
    
    @Override
    public IApplicationProcessData getResolvedPromptData() {
        IApplicationProcessData data =  null;
        try {
            // A ViewException makes this return null.
            data = this.getInputData();
        } catch (ViewException ex) {
        }
        return data;
    }
}
