// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.events;

import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Base event: a type, a name and the source that raised it, bound to XML by field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Event", namespace = "http://www.lorvemex.com/core", propOrder = { "eventType", "eventName", "eventSource" })
@XmlRootElement(name = Event.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class Event implements IEvent, IXMLSerializable {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "event";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	private String eventType;
	private String eventName;
	/**
	 * Bound through its getter and setter, so a subclass that keeps the source itself still reads
	 * and writes it.
	 */
	@XmlTransient
	private String eventSource;

	public Event() {
	}

	public Event(String eventType, String eventName) {
		this.eventType = eventType;
		this.eventName = eventName;
	}

	public Event(String eventType, String eventName, String eventSource) {
		this(eventType, eventName);
		this.eventSource = eventSource;
	}

	@Override
	public String getEventType() {
		return eventType;
	}

	@Override
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	@Override
	public String getEventName() {
		return eventName;
	}

	@Override
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	@Override
	@XmlElement(name = "eventSource")
	public String getEventSource() {
		return eventSource;
	}

	@Override
	public void setEventSource(String eventSource) throws PropertyValidationException {
		this.eventSource = eventSource;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " type=" + eventType + " name=" + eventName;
	}
}
