package com.lorvemex.coreUI.events;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.views.ViewException;

/**
 * This interface is used to service events, typically as a listener.
 * Analogous to IKeyCodeProcessor for key-codes.
 *
 */
public interface IEventProcessor
{

    /**
     * This method processes the event.
     * If any problems occur when trying to process the event, it may throw a ViewException that can be logged and
     * also displayed as an error message on the StatusBar.
     * If the event actually originated from the User interacting with the GUI, the behaviour for handling a thrown
     * view exception is to call the same method of the CallingView as defined in the UIProcess.
     *
     * @param event
     * @return true iff this process recognises this event and has processed it.
     * @throws ViewException
     */
    boolean processEvent(IEvent event)
            throws ViewException;
}
