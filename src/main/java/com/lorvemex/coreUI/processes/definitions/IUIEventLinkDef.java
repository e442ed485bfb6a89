package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Defines a link which implements the transition between two states of a UI process. It contains information about the processOutcome
 * that the link is interested in, i.e. as a result of performing some action in the parent state / step, the processOutcome must
 * match that defined on the link.
 * 
 * 
 */
public interface IUIEventLinkDef extends IUILinkDef
{
    /**
     * Enum for what is known about the event.
     * 
     */
    public enum EventType
    {
        /** The event can match one of the known value. */
        ANY,
        /** An additional processing event. */
        PROMPT_EVENT,
        /** UI specific view event. */
        VIEW_EVENT;
    }
    
    /**
     * Property name which denotes the event property.
     */
    public static final String EVENT_PROPERTY="event";
    
    /**
     * Sets the event property.
     * 
     * @param eventName
     *            Name of the event to be intercepted.
     * @throws PropertyValidationException when the eventName is null
     */
    void setEvent( String eventName ) throws PropertyValidationException;
    
    /**
     * Gets the event property.
     * 
     * @return Name of the event to be intercepted.
     */
    String getEvent();
    
    /**
     * Property to set the type of the event waited for.
     * 
     * @param eventType
     *            the type to set.
     */
    void setEventType( EventType eventType );
    
    /**
     * It defines the type of event that can be launched.
     * 
     * @return the eventType.
     */
    EventType getEventType();
}
