/*
 * A UI data event that JAXB maps to the uiStateChangedEvent element in the core namespace, reading
 * and writing its fields directly. Both constructors pass straight to UIDataEvent, and
 * getEntityQName reports the same namespace and local name as the root element annotation.
 */
package com.lorvemex.coreUI.states;

import com.lorvemex.coreUI.prompts.UIDataEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name=UIStateChangedEvent.ENTITY_NAME, 
		namespace="http://www.lorvemex.com/core")
@XmlType(name="UIStateChangedEvent", namespace="http://www.lorvemex.com/core")
public class UIStateChangedEvent extends UIDataEvent {

	/**
	 * The entity name
	 */
	public static final String ENTITY_NAME = "uiStateChangedEvent";
	/**
	 * The entity QName
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
			ENTITY_NAME, "core");

	private static final long serialVersionUID = 1L;

	/**
	 * The no argument constructor
	 */
	public UIStateChangedEvent() {
		super();
	}

	/**
	 * Constructor with an event name
	 * @param eventName The event name
	 */
	public UIStateChangedEvent(String eventName) {
		super(eventName);
	}


	@Override
	public QName getEntityQName() {
		// Keep this QName in step with ENTITY_NAME and the root element annotation, or the
		// reported name will not match the XML element.
		return ENTITY_QNAME;
	}
}
