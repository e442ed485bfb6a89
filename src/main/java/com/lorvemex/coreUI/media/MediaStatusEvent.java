/*
 * Defines the base media event, which carries a controller status and a media position in
 * protected fields that the end and error events also set. Either value may be null. The getters
 * substitute CLOSED and 0, but toString prints the raw position. Subclasses pass their own type
 * and name through the protected constructor and override getEntityQName, and JAXB field access
 * marshals the fields directly.
 */
package com.lorvemex.coreUI.media;

import com.lorvemex.core.events.Event;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Media status event.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaStatusEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = MediaStatusEvent.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class MediaStatusEvent extends Event implements IMediaStatusEvent
{
    private static final long serialVersionUID = 1L;
        
    //================================================================================
    // Public constants
    //================================================================================

    public static final String ENTITY_NAME = "mediaStatusEvent";
    /**
     * Returned by getEntityQName for a plain status event; the subclasses define their own.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String MEDIA_STATUS_EVENT_TYPE = "MediaStatusEventType";
    public static final String MEDIA_STATUS_EVENT = "MediaStatusEvent";

    //================================================================================
    // Protected variables
    //================================================================================

    protected IMediaController.ControllerStatus controllerStatus = null;
    /**
     * Boxed so that "not set" can be told apart from zero; getMediaPosition maps null to 0.
     */
    protected Long position = null;

    //================================================================================
    // Constructors
    //================================================================================

    public MediaStatusEvent()
    {
    	// The default type and name mark a plain status event; subclasses replace them through the
    	// protected constructor.
    	super(MEDIA_STATUS_EVENT_TYPE, MEDIA_STATUS_EVENT);
    }
    
    protected MediaStatusEvent(String eventType, String eventName)
    {
    	super(eventType, eventName);
    }
    
    /**
     * Either argument may be null; the getters then fall back to CLOSED and 0.
     */
    public MediaStatusEvent(IMediaController.ControllerStatus status, Long position)
    {
    	this();
    	
    	this.controllerStatus = status;
    	this.position = position;
    }
    
    //================================================================================
    // Implementation of IMediaStatusEvent
    //================================================================================

    /**
     * Get the controller status.
     *
     * @return ControllerStatus
     */
    @Override
    public IMediaController.ControllerStatus getControllerStatus()
    {
        // An event built with the no-argument constructor reports CLOSED, not null.
        return (controllerStatus != null) ? controllerStatus : IMediaController.ControllerStatus.CLOSED;
    }

    /**
     * Return the media position.
     *
     * @return long The position
     */
    @Override
    public long getMediaPosition()
    {
        // Unboxes the stored value, and null gives 0. For example, new MediaStatusEvent(PLAYING,
        // null).getMediaPosition() returns 0.
        return (position != null) ? position : 0;
    }
    
    //================================================================================
    // Super-class overrides
    //================================================================================

    @Override
    public String toString()
    {
        // The status goes through the getter, so a null status prints as CLOSED. The position is
        // the raw field, so an unset position prints as "null", not 0.
        return super.toString() + " status=" + getControllerStatus() +
        " position=" + position;
    }
    
    @Override
    public QName getEntityQName() 
    {
    	// A subclass that does not override this reports mediaStatusEvent.
    	return ENTITY_QNAME;
   	}

}
