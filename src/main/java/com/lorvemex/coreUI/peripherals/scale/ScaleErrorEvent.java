package com.lorvemex.coreUI.peripherals.scale;

import com.lorvemex.coreUI.peripherals.scale.IScale.ScaleStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This class implements the ScaleError event which is used 
 * to inform other loosely coupled components
 * of an error.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScaleErrorEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "scaleErrorEvent", namespace = "http://www.lorvemex.com/core")
public class ScaleErrorEvent extends ScaleStatusEvent implements IScaleErrorEvent {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "scaleErrorEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * This event has a fixed event type value. This should not be changed
	 * by calls to the setter/getter and should not be used by external systems.
	 * For internal use only
	 */
	public static final String SCALE_ERROR_EVENT_TYPE = "ScaleErrorEventType";
	
	/**
	 * This name identifies the ScaleError event and is vendor agnostic
	 */
	public static final String SCALE_ERROR_EVENT = "ScaleError";
	
	/**
	 * The no-argument constructor is needed for unmarshalling. It sets only the fixed type and
	 * name.
	 */
	public ScaleErrorEvent() {
		super(SCALE_ERROR_EVENT_TYPE, SCALE_ERROR_EVENT);
	}

	/**
	 * Like the other scale events, this records the device as open, online and with error code 0.
	 * The error is carried only by the event type and the scale status.
	 */
	public ScaleErrorEvent(String eventSource, ScaleStatus scaleStatus) {
		super(SCALE_ERROR_EVENT_TYPE, SCALE_ERROR_EVENT, eventSource, scaleStatus);
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
