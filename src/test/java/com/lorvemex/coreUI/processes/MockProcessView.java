/*
 * Stands in for a real process view in unit tests, acting as both the process view and the prompt
 * view. The constructor wires an in-memory process manager and a mock runner tied back to this
 * view, and creates the process context from that runner and a privilege manager. setState records
 * the newest state and getPrompt builds a mock prompt chosen from the URL, so tests can read both
 * back through getState and getMockPrompt. Cookie calls go to CookieManager; most other members do
 * nothing or return null, false, zero or a fixed value.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.core.signOn.PrivilegeManager;
import com.lorvemex.core.utilities.CookieManager;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptRenderer;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.prompts.IPromptViewListener;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.ITimer;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.IViewMetaData;
import com.lorvemex.coreUI.views.IViewUI;
import com.lorvemex.coreUI.views.ProcessView;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;

import java.util.Set;

/**
 * Mock implementation of a base UI container that stores the most recently
 * created prompt and the current state so we can check for the existence or
 * state of them during unit tests
 *  
 */
public class MockProcessView extends ProcessView implements IPromptView {
 
    private static final long serialVersionUID = 1L;
    /**
     * Null until the first setState call; afterwards it holds the newState argument of the latest
     * call.
     */
    private IUIState currentState = null;
    /**
     * Replaced on every two-argument getPrompt call, so it always refers to the most recently
     * created prompt.
     */
    private IPrompt mockPrompt = null;
    
    public MockProcessView() {
      // Delegates with the shared PrivilegeManager instance; pass a different manager to the other
      // constructor to control privilege checks.
      this(PrivilegeManager.getInstance());
    }

    
    public MockProcessView(IPrivilegeManager privilegeManager) {
        
        // AbstractSimpleProcessTest.createView later replaces this manager with one backed by a
        // classpath process definition server.
        setProcessManager(new InMemoryProcessManager());
        IUIProcessRunner processRunner = new MockUIProcessRunner(this);
        // The context is made from the same runner that is then set on the view, so processes run
        // through this view use the mock runner.
        UIProcessContext.makeContext(processRunner, privilegeManager);
        setProcessRunner(processRunner);
    }

    public IPrompt getMockPrompt() {
        return mockPrompt;
    }
    /**
     * Extend the base method so we always know what the current state is
     */
    @Override
    public void setState(IUIState newState, IUIState oldState) {
        // The base class handles the state change first; only then is the new state stored for
        // getState.
        super.setState(newState, oldState);
        currentState = newState;
    }

    /**
     * Create some mock prompts depending on the url so we can test for the
     * presence of the correct prompt.
     */
    public IPrompt getPrompt(String url, IUIState processState)
            throws ViewException {
        // Every call creates a new mock prompt, replacing the previous one
        String upperURL = url.toUpperCase();
        // ERROR is tested before SELECT, so a URL such as "select/error" yields a MockErrorPrompt;
        // matching ignores case because the URL is upper-cased, so "selectItem" yields a
        // MockSelectionPrompt.
        if (upperURL.indexOf("ERROR") != -1) {
            mockPrompt = new MockErrorPrompt(url, processState);
        } else if (upperURL.indexOf("SELECT") != -1) {
            mockPrompt = new MockSelectionPrompt(url, processState);
        } else {
            mockPrompt = new MockPrompt(url, processState);
        }
        
        return mockPrompt;
    }

    public IPromptMapping getPromptMapping(String url, String processId, IUIState processState) throws ViewException
    {
        return null;
    }
    
    public boolean getVisible() {
        return false;
    }

    public IView.DisplayState getDisplayState() {
        // Always NORMAL, since setDisplayState below ignores its argument.
        return IView.DisplayState.NORMAL;
    }

    public void setDisplayState(IView.DisplayState displayState) {}

    protected void initialiseView() {}

    public void setVisible(boolean visible) {}

    public IUIState getState() {
        return currentState;
    }
    
    public IViewUI getViewUI() {
        return null;
    }

    public String getLayoutUrl()
    {
        return null;
    }
    
    public void setLayoutUrl(String layoutUrl, int layoutMode)
    {
    }

    public void promptDestroying(IPrompt prompt)
    {
    }

    public void promptHiding(IPrompt prompt)
    {
    }

    public void promptShowing(IPrompt prompt)
    {
    }

    public IViewMetaData getViewMetaData() {
        return null;
    }

    public void setViewUI(IViewUI viewUI)
    {
    }

    public void processChange(IUIProcess oldProcess, IUIProcess newProcess)
    {
    }


    protected IPrompt getDefaultPrompt(String url, IUIState processState) throws ViewException
    {
        return null;
    }


    public ITimer getPromptTimer()
    {
        return null;
    }


    public void promptLeaving(IPrompt _prompt)
    {
        
    }


    /**
     * Unlike the two-argument getPrompt, lookup by id returns null, so the latest prompt is
     * reachable here only through getMockPrompt.
     */
    public IPrompt getPrompt(String _promptId) throws ViewException
    {
        return null;
    }


    public IUIProcess[] getProcessesWithPrompts()
    {
        return null;
    }


    public IPrompt getLatestPromptForProcessId(String _processId) throws ViewException
    {
        return null;
    }


    public void destroyPrompt(String _processId, String _stateId) throws ViewException
    {
        
    }


    public IPrompt getLatestPromptForWindow(String _windowId) throws ViewException
    {
        return null;
    }


    public void displayCriticalError(Throwable _throwable)
    {
        
    }


    public boolean getHaveActivePrompts(long _threadId)
    {
        return false;
    }


    /**
     * Cookies are not held by this view; reads and writes go straight to CookieManager, so values
     * persist beyond a single view instance as far as CookieManager keeps them.
     */
    public String getCookieValue(String _cookieName)
    {
        return CookieManager.getCookie(_cookieName);
    }


    public boolean setCookieValue(String _cookieName, String _value)
    {
        return CookieManager.setCookie(_cookieName, _value);
    }


    public boolean setCookieValue(String _cookieName, String _value, int _maxAge)
    {
        return CookieManager.setCookie(_cookieName, _value, _maxAge);
    }


    @Override
    public IDataFormatter getDataFormatter()
    {
        // No data formatter is supplied, so code that formats through this view receives null.
        return null;
    }


    @Override
    public void addPromptViewListener(IPromptViewListener _promptViewListener)
    {
        
    }


    @Override
    public void removePromptViewListener(IPromptViewListener _promptViewListener)
    {
        
    }


    @Override
    public String getParentTheme()
    {
        return null;
    }


    @Override
    public void setParentTheme(String _parentTheme) throws ViewException
    {
        
    }


    @Override
    public String getTheme()
    {
        return null;
    }


    @Override
    public void setTheme(String _theme) throws ViewException
    {
        
    }


    @Override
    public void setDefaultMessageResource(String _defaultMessageResource)
    {
        
    }


    @Override
    public String getDefaultMessageResource()
    {
        return null;
    }


    @Override
    public void hidePrompt(String _processId, String _stateId)
                    throws ViewException
    {
        
    }


    @Override
    public IPromptRenderer getPromptRenderer()
    {
        return null;
    }


    @Override
    public void setPromptRenderer(IPromptRenderer _renderer)
    {
        
    }


    public void setSuppressUserTimeout(boolean _suppressUserTimeout)
    {
    }
    
    
    public boolean getSuppressUserTimeout()
    {
        return false;
    }
    
    /**
     * Always zero; setTimeout and the timer methods below do not store or start anything.
     */
    public int getTimeout()
    {
        return 0;
    }
    
    
    public void setTimeout(int _timeout)
    {
    }

    
    public void startTimeoutTimer()
    {
    }

    
    public void resetTimeoutTimer()
    {
    }

    
    public void stopTimeoutTimer()
    {
    }


    @Override
    public Set<String> getViewPromptUrls()
    {
        return null;
    }


    @Override
    public void setViewPromptUrls(Set<String> viewPromptUrls)
    {
        
    }

    @Override
    public void setLastException(ApplicationProcessException lastException)
    {

    }

    @Override
    public ApplicationProcessException getLastException()
    {
        // Exceptions passed to setLastException are discarded, so this always returns null.
        return null;
    }
    
}
