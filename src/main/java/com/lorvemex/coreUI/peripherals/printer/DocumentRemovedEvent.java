/*
 * Describes a device event raised when a document has been taken out of the print station. JAXB
 * marshals it as documentRemovedEvent. Each constructor hands DeviceEvent the fixed
 * DocumentRemovedEventType and DocumentRemoved strings, so only the optional source differs
 * between instances. getEntityQName returns the qualified name that matches the root element.
 */
package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.coreUI.peripherals.DeviceEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Entity class used for events signalling a document has been removed from the print station.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentRemovedEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "documentRemovedEvent", namespace = "http://www.lorvemex.com/core")
public class DocumentRemovedEvent extends DeviceEvent {

	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "documentRemovedEvent";
	/**
	 * Uses the same namespace and local name as the XmlRootElement annotation, so the reported
	 * qualified name agrees with the marshalled element.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/** Map of event type */ 
	public static final String DOCUMENT_REMOVED_EVENT_TYPE 	= "DocumentRemovedEventType";

	/** Internal Event name */
	public static final String DOCUMENT_REMOVED_EVENT 	= "DocumentRemoved";  

	public DocumentRemovedEvent() {
		super(DOCUMENT_REMOVED_EVENT_TYPE, DOCUMENT_REMOVED_EVENT);
	}
	
	/**
	 * Like the no-argument constructor, but also forwards eventSource to DeviceEvent.
	 */
	public DocumentRemovedEvent(String eventSource) {
		super(DOCUMENT_REMOVED_EVENT_TYPE, DOCUMENT_REMOVED_EVENT, eventSource);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.classes.EntityBase#getEntityQName()
	 */
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
