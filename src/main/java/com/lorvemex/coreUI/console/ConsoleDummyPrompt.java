package com.lorvemex.coreUI.console;

import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.prompts.DummyPrompt;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptListener;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.ViewException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Console prompt that never draws anything; it waits by polling its status and processes events on
 * the calling thread.
 */
public class ConsoleDummyPrompt extends DummyPrompt
{
    private final static Logger logger = Logger.getLogger(ConsoleDummyPrompt.class.getName());

    private final IConsoleView view;
    /**
     * Zero means no timer is running; startTimer only sets it when a timeout is configured.
     */
    private long startTimeMillis = 0;

    /**
     * Guards against processEvent being called again from inside its own listeners on the same
     * prompt.
     */
    private boolean processingEvent = false;
    private List<IPromptListener> promptListeners = new CopyOnWriteArrayList<IPromptListener>();

    public ConsoleDummyPrompt(IConsoleView aView, IUIState state)
    {
        super(aView, state);
        view = aView;

    }

    @Override
    public final boolean processEvent(IEvent e) throws ViewException
    {
        // We have to set up the process context, if its not been set already (Eg.
        // the view has called this method itself)

        boolean addedContext = false;
        // Tracks whether this call created the whole thread context, so the finally block clears
        // only what it set up.
        boolean madeContext = false;

        // A nested call would overwrite and then clear the context the outer call still relies
        // on, so it is refused, before the try so that the outer call's flag stays set.
        if (processingEvent)
        {
            throw new ViewException("ProcessEventReentered", "Process Event is being reentered");
        }

        try
        {

            processingEvent = true;
            if (UIProcessContext.getThreadContext() == null)
            {
                UIProcessContext.makeContext(getView().getProcessRunner(), getView().getPrivilegeManager());
                madeContext = true;
            }
            // Records whether the process context was newly set here, so it is removed afterwards
            // only in that case.
            addedContext = UIProcessContext.setProcessContext(getState().getProcess());

            if (!madeContext)
            {
                // If UIProcessContext already exists we need an ELContext
                // to run within
                
                ELContext.makeContext();
            }
                        
            /*  Notify the state manager and the underlying state */
            raiseEvent(e);
            
            /*  Notify all the prompt listeners of the notification */
            raiseEventProcessed(e);
            

            // Wait for any new prompts to be handled
            view.waitForPrompts();

            // Check for a session still in memory, this may have
            // been opened during the processing of this event
            if (DataAccessContext.isSessionOpen())
            {
                // A session left open after the event would leak into the next event on this
                // thread, so it is reported and closed here.
                String openedBy = DataAccessContext.getOpenedBy();
                System.out.println("ConsoleDummyPromptPrompt:Found an open database session after processing view event that was opened by:" + openedBy);
                logger.log(1000, "Found an open database session after processing view event that was opened by:" + openedBy);
                try
                {
                    // Close the current session
                    IDataAccessSession openSession = DataAccessContext.getCurrentSession();
                    openSession.close();
                }
                catch (Exception ex)
                {
                    logger.log(1000, "Error closing database session", ex);
                }

            }
        }
        finally
        {
            // Reset even on failure, otherwise every later event on this prompt would be rejected
            // as reentrant.
            processingEvent = false;

            // A context made here is cleared entirely; otherwise only the process context this
            // call added is removed, leaving the caller's context intact.
            if (madeContext)
            {
                UIProcessContext.clearContext();
            }
            else if (addedContext)
            {
                UIProcessContext.clearProcessContext();
            }
        }

        return true;

    }

    /**
     * Wait until the prompt changes its status from shown to something else. If the prompt status is already not shown,
     * then return immediately.
     */
    @Override
    public void waitForPrompt()
    {

        // Timeout is in seconds; for example 30 gives 30000 ms. Zero or less means no timeout
        // check.
        int msTimeout = getTimeout() * 1000;
        while (getPromptStatus() == IPrompt.PromptStatus.SHOWN)
        {

            // Check for timeout
            if (msTimeout > 0 && DateUtils.testTimeout(startTimeMillis, System.currentTimeMillis(), msTimeout) == true)
            {
                // A timeout has occurred so
                // set the prompt status to TIMEDOUT
                promptTimeout();
                return;
            }

            // Ensure the main view processes events (This should
            // only be implemented for views which need it to ensure
            // correct processing sequence of events)
            if (this.getView() instanceof IEventExecutor)
            {
                ((IEventExecutor) this.getView()).processEvents();
            }

            // Release the processor for any thread which wants it
            try
            {
                // Polls every 50 ms so other threads can change the prompt status without this
                // loop hogging the processor.
                Thread.sleep(50);
            }
            catch (InterruptedException e)
            {
            }

            // A timeout of 0 indicates no timeout and just one check
            if (msTimeout == 0)
            {
                // With no timeout the status is checked once and the method returns rather than
                // blocking the console loop.
                return;
            }
        }
    }

    @Override
    protected void startTimer()
    {
        // Clears any previous start time so a restarted prompt times out from now, not from an
        // earlier start.
        stopTimer();

        if (getTimeout() > 0)
        {
            startTimeMillis = System.currentTimeMillis();
        }

    }

    @Override
    protected void stopTimer()
    {
        startTimeMillis = 0;
    }
    
    protected void raiseEventProcessed(IEvent e)
    {
        // The listeners added to this prompt, copied, so listeners may add or remove themselves
        // during notification.
        for (IPromptListener promptListener: getPromptListeners())
        {
            promptListener.eventProcessed(this, e); 
        }
    }    
}
