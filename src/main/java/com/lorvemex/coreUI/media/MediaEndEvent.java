/*
 * Defines the status event a controller sends when media reaches its end. It reuses the status and
 * position fields of MediaStatusEvent but has its own event type, name and qualified entity name.
 * These let it be told apart from a plain status event and marshalled as a mediaEndEvent element.
 */
package com.lorvemex.coreUI.media;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Media end event.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaEndEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = MediaEndEvent.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class MediaEndEvent extends MediaStatusEvent
{
    private static final long serialVersionUID = 1L;
        
    //================================================================================
    // Public constants
    //================================================================================

    public static final String ENTITY_NAME = "mediaEndEvent";
    /**
     * Returned by getEntityQName; it is in the same namespace as the annotations and uses the
     * "core" prefix.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String MEDIA_END_EVENT_TYPE = "MediaEndEventType";
    public static final String MEDIA_END_EVENT = "MediaEndEvent";

    //================================================================================
    // Constructors
    //================================================================================

    /**
     * Empty constructor
     *
     */
    public MediaEndEvent()
    {
    	// Goes through the protected constructor of MediaStatusEvent so the type and name mark an
    	// end event, not a plain status event.
    	super(MEDIA_END_EVENT_TYPE, MEDIA_END_EVENT);
    }
    
    /**
     * Constructor
     */
    public MediaEndEvent(IMediaController.ControllerStatus status, Long position)
    {
    	// Chaining to the empty constructor sets the type and name first, then the inherited
    	// fields are set directly. A null status or position is stored as given and read back as
    	// CLOSED or 0.
    	this();
    	
    	this.controllerStatus = status;
    	this.position = position;
    }
    
    //================================================================================
    // Super-class overrides
    //================================================================================

    @Override
    public QName getEntityQName()
    {
    	// Overridden so the event reports mediaEndEvent and not the inherited mediaStatusEvent
    	// name.
    	return ENTITY_QNAME;
    }

}
