/*
 * Describes a device event raised when a document is present in the print station. JAXB marshals
 * it as the documentInsertedEvent element. Both constructors pass the same fixed type and name
 * strings to DeviceEvent, so every instance carries that pair. getEntityQName reports the matching
 * qualified name.
 */
package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.coreUI.peripherals.DeviceEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Entity class used for events signalling an document is present in the print station.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentInsertedEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "documentInsertedEvent", namespace = "http://www.lorvemex.com/core")
public class DocumentInsertedEvent extends DeviceEvent {

	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "documentInsertedEvent";
	/**
	 * Built from the namespace and local name used in the XmlRootElement annotation, with prefix
	 * core. getEntityQName returns this shared instance.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/** Map of event type */
	public static final String DOCUMENT_INSERTED_EVENT_TYPE 	= "DocumentInsertedEventType";

	/** Internal Event name */
	public static final String DOCUMENT_INSERTED_EVENT 	= "DocumentInserted";

	public DocumentInsertedEvent() {
		super(DOCUMENT_INSERTED_EVENT_TYPE, DOCUMENT_INSERTED_EVENT);
	}

	/**
	 * Differs from the no-argument form only in passing the source string as a third argument to
	 * the DeviceEvent constructor.
	 */
	public DocumentInsertedEvent(String eventSource) {
		super(DOCUMENT_INSERTED_EVENT_TYPE, DOCUMENT_INSERTED_EVENT, eventSource);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.classes.EntityBase#getEntityQName()
	 */
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
