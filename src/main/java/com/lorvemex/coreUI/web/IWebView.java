package com.lorvemex.coreUI.web;

import com.lorvemex.coreUI.pageDefinition.IURLResolver;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.ITemplateViewUI;
import com.lorvemex.coreUI.views.ViewException;

import java.util.Map;

/**
 * Interface that defines the IWebView.
 * 
 */
public interface IWebView extends IPromptView, ITemplateViewUI {
    
    /**
     * Keys that carry the view ID and the prompt ID on web requests.
     */
    public static final String WEB_VIEW_VIEW_ID="_webVID";
    public static final String WEB_VIEW_PROMPT_ID="_webPID";
    
    /**
     * Name of the session attribute that holds the web view.
     */
    public static final String VIEW_SESSION_ATTRIBUTE_NAME="lorvemex.coreUI.web.WebView";
    /**
     * The request attribute named by PHASE_REQUEST_ATTRIBUTE_NAME holds one of the two phase
     * values below.
     */
    public static final String PHASE_REQUEST_ATTRIBUTE_NAME="lorvemex.coreUI.web.Phase";
    public static final String HANDLE_REQUEST_PHASE="lorvemex.coreUI.web.HandleRequest";
    public static final String RENDER_PHASE="lorvemex.coreUI.web.Render";

    
    /**
     * {@inheritDoc}
     */
    @Override
    IPrompt getPrompt(String promptId) throws ViewException;
    
    /**
     * Gets the most recent prompt for a window.
     * @param windowId the window ID.
     * @return the most recent prompt for the window.
     * @throws ViewException if a prompt was not found.
     */
    IPrompt getLatestPromptForWindow(String windowId) throws ViewException;

    /**
     * Returns the URL path of the page layout.
     */
    String getLayoutUrlPath();
    
    String getStyleSheet();
    
    String getStyleSheetVersion();
    
    /**
     * Returns view data kept per process until it is consumed, keyed by an ID.
     */
    Map<String, Map<String, Object>> getTemporaryProcessViewDataMap();
    
    /**
     * beginRequest and endRequest bracket the handling of one web request.
     */
    public void beginRequest() throws ViewException;
    
    public void endRequest() throws ViewException;
    
    public void requestAuthenticationToken() throws ViewException;
    
    /**
     * Blocks until the pending prompts are ready.
     */
    void waitForPrompts();
    
    /**
     * Sets the resolver used for image URLs that have no other resolver.
     */
    public void setDefaultImageURLResolver(IURLResolver urlResolver);
    
    public IURLResolver getDefaultImageURLResolver();
    
    /**
     * Returns <code>true</code> if file transfer is to be disabled.
     * </p>
     * This can be used by implementations to implement file transfer bypassing the default method.
     * @return <code>true</code> if file transfer is to be disabled or 
     * <code>false</code> if it is not.
     */
    boolean getDisableFileTransfer();
    /**
     * Sets if file transfer is to be disabled.
     * </p>
     * This can be used by implementations to implement file transfer bypassing the default method.
     * @param disableFileTransfer <code>true</code> if file transfer is to be disabled or 
     * <code>false</code> if it is not.
     */
    void setDisableFileTransfer(boolean disableFileTransfer);
    
    /**
     * Gets all the active prompts, that is, prompts that are waiting to be complete.
     * @return all the active prompts.
     */
    IPrompt[] getActivePrompts();
}
