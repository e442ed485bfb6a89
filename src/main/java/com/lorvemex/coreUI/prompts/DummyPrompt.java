package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;

import java.util.Vector;

public abstract class DummyPrompt implements IDummyPrompt
{
    public static final String DUMMY_PROMPT_URL = "/DummyPrompt";
    
    // Holds the prompt instance id
    private String instanceId;

    // Holds the id of the original thread of the prompt
    private long originalThreadId = 0;
    
    // The prompt status
    private IPrompt.PromptStatus promptStatus = IPrompt.PromptStatus.NOT_INITIALISED;
    
    // Holds the timeout period of the prompt if there is any timeout set
    private int timeout = 0;
    
    // Holds the view of the prompt
    private IPromptView view;

    // Holds the state of the prompt
    private IUIState state;

    // Holds the listeners on this prompt.
    private Vector<IPromptListener> listeners;
    
    public DummyPrompt()
    {
        // Every instance gets its own id, so PromptHistory can key entries by it.
        instanceId = StringUtils.getVMID();
        // Vector is synchronized, so listeners can be added or removed from other threads while
        // events are raised.
        listeners = new Vector<IPromptListener>();
    }
    
    /**
     * Chains to the no-argument constructor so the instance id and listener list are set up before
     * the view and state are stored.
     */
    public DummyPrompt(IPromptView view, IUIState state)
    {
        this();
        
        this.view = view;
        this.state = state;
    }
    
    @Override
    public void addPromptListener(IPromptListener listener)
    {
        listeners.add(listener);
    }

    public boolean removePromptListener(IPromptListener listener)
    {
        return listeners.remove(listener);
    }
    
    public IPromptListener[] getPromptListeners()
    {
        // Returns a copy, so callers cannot change the live listener list through the array.
        return listeners.toArray(new IPromptListener[listeners.size()]);
    }

    public void setOriginalThreadId(long originalThreadId)
    {
        this.originalThreadId = originalThreadId;
    }

    @Override
    public long getOriginalThreadId()
    {
        return originalThreadId;
    }
  
    @Override
    public void showPrompt() throws ViewException
    {
        // The status is set before the view is told, so the view sees the prompt as SHOWN when
        // promptShowing runs.
        promptStatus = IPrompt.PromptStatus.SHOWN;
        // A timeout of 0 means no timeout is set. Whether the timer honours that is up to the
        // subclass.
        startTimer();
        
        // The view must have been set by the constructor or setView; a null view throws here.
        view.promptShowing(this);
    }

    public void redrawPrompt() throws ViewException
    {
    }

    @Override
    public void leavePrompt()
    {
        // The timer is stopped first, so a timeout cannot fire once the prompt is no longer shown.
        stopTimer();
        promptStatus = IPrompt.PromptStatus.LEFT;
        
        view.promptLeaving(this);
    }
    
    @Override
    public void hidePrompt()
    {
        stopTimer();
        promptStatus = IPrompt.PromptStatus.HIDDEN;
        
        view.promptHiding(this);
    }
    
    @Override
    public void destroyPrompt()
    {
        stopTimer();
        // Listeners are dropped before the view is told, so events raised during promptDestroying
        // reach no listener.
        listeners.clear();
        promptStatus = IPrompt.PromptStatus.DESTROYED;

        view.promptDestroying(this);
    }
    
    @Override
    public void setState(IUIState state)
    {
        this.state = state;
    }

    @Override
    public IUIState getState()
    {
        return state;
    }

    @Override
    public void setView(IPromptView view) throws ViewException
    {
        this.view = view;
    }

    @Override
    public IPromptView getView()
    {
        return view;
    }

    @Override
    public String getInstanceId()
    {
        return instanceId;
    }

    public IPrompt.PromptStatus getPromptStatus()
    {
        return promptStatus;
    }

    public String getTitle()
    {
        return "Dummy Prompt";
    }

    @Override
    public String getUrl()
    {
        return DUMMY_PROMPT_URL;
    }

    public void setUrl(String url)
    {
    }
    
    @Override
    public IApplicationProcessData getInputData() throws ViewException
    {
        return null;
    }

    @Override
    public IApplicationProcessData getOutputData() throws ViewException
    {
        return null;
    }

    public IPrompt getOwningPrompt()
    {
        return null;
    }

    public IPromptMapping getPromptMapping()
    {
        return null;
    }

    public int getTimeout()
    {
        return timeout;
    }

    public boolean getVisible()
    {
        return false;
    }

    @Override
    public String getWindowId()
    {
        return null;
    }

    @Override
    public void initialise() throws ViewException
    {
    }
    
    public boolean isBlocked()
    {
        return false;
    }

    @Override
    public boolean isModal()
    {
        return false;
    }

    public boolean processEvent(IEvent event) throws ViewException
    {
        return false;
    }

    public void resetTimeoutTimer()
    {
        // Restarting the timer is left to the subclass's startTimer. This class keeps no timer of
        // its own.
        startTimer();
    }

    @Override
    public void setInputData(IApplicationProcessData data) throws ViewException
    {
    }

    public void setOwningPrompt(IPrompt prompt)
    {
    }

    @Override
    public void setPromptMapping(IPromptMapping promptMapping) throws ViewException
    {
    }
    
    @Override
    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    public void setTitle(String title)
    {
    }

    @Override
    public void setWindowId(String windowId)
    {
    }
    
    protected abstract void startTimer();

    protected abstract void stopTimer();

    /**
     * Returns the prompt's listeners.
     * 
     * @return The prompt's listeners.
     */
    protected Vector<IPromptListener> getListeners()
    {
        return listeners;
    }

    /**
     * Raises a timeout event if the state has a link for it.
     */
    protected void promptTimeout()
    {
        // The event is raised only if the current state links "PromptTimeout". Otherwise the
        // timeout is ignored. The state must be set, or this throws.
        if (getState().testEventLink("PromptTimeout"))
        {
            // Raise a timeout event on this prompt.
            raiseEvent(new UIActionEvent("PromptTimeout"));
        }
    }

    /**
     * Raise an event on this prompt. The event will be sent to all the prompt listeners.
     * 
     * @param event The event to raise.
     */
    protected void raiseEvent(IEvent event)
    {
        // Send the event to each of the listeners
        // but protect against the possibility of the listeners being
        // modified while in the middle of processing it.
        IPromptListener[] list = getListeners().toArray(new IPromptListener[getListeners().size()]);
        // Iterates a snapshot, so a listener that removes itself or others during event() does not
        // disturb the loop.
        for (IPromptListener listener : list)
        {
            // Vector accepts null, so null listeners are skipped instead of throwing.
            if (listener != null)
            {
                listener.event(this, event);
            }
        }
    }
}
