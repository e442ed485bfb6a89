/*
 * Defines the status event that reports a controller error. It adds a message to the status and
 * position from MediaStatusEvent, appends that message to toString and reports its own entity
 * name. One public constructor fixes the status to ERROR and the position to 0; the other takes
 * both values from the caller.
 */
package com.lorvemex.coreUI.media;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Media error event.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaErrorEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = MediaErrorEvent.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class MediaErrorEvent extends MediaStatusEvent
{
    private static final long serialVersionUID = 1L;
        
    //================================================================================
    // Public constants
    //================================================================================

    public static final String ENTITY_NAME = "mediaErrorEvent";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String MEDIA_ERROR_EVENT_TYPE = "MediaErrorEventType";
    public static final String MEDIA_ERROR_EVENT = "MediaErrorEvent";

    //================================================================================
    // Protected variables
    //================================================================================

    protected String message = null;

    //================================================================================
    // Constructors
    //================================================================================

    /**
     * Constructor
     */
    private MediaErrorEvent()
    {
    	// This constructor is private, so code outside the class must supply a message; it still
    	// sets the error type and name for both public constructors.
    	super(MEDIA_ERROR_EVENT_TYPE, MEDIA_ERROR_EVENT);
    }
    
    /**
     * Constructor
     */
    public MediaErrorEvent(String message)
    {
    	this();
    	
    	// The status is forced to ERROR and the position to 0, whatever state the controller was
    	// in.
    	this.controllerStatus = IMediaController.ControllerStatus.ERROR;
    	this.position = 0L;
    	this.message = message;
    }
    
    /**
     * Constructor
     */
    public MediaErrorEvent(String message, IMediaController.ControllerStatus status, Long position)
    {
    	this();
    	
    	// Here the status need not be ERROR. A caller may pass the state the controller was
    	// actually in, and a null status reads back as CLOSED.
    	this.controllerStatus = status;
    	this.position = position;
    	this.message = message;
    }
    
    //================================================================================
    // Super-class overrides
    //================================================================================

    @Override
    public String toString()
    {
        // The message follows the parent text. With message "Decode failed" from the one-argument
        // constructor, the output ends " status=ERROR position=0 Decode failed". A null message
        // prints as "null".
        return super.toString() + " " + message;
    }
    
    @Override
    public QName getEntityQName() 
    {
    	// Overridden so the event reports mediaErrorEvent and not the inherited mediaStatusEvent
    	// name.
    	return ENTITY_QNAME;
   	}
}
