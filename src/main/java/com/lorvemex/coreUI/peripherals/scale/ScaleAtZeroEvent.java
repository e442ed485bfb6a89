package com.lorvemex.coreUI.peripherals.scale;

import com.lorvemex.coreUI.peripherals.scale.IScale.ScaleStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This class implements the ScaleAtZero event which is used 
 * to inform other loosely coupled components
 * that the scale is at zero.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScaleAtZeroEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "scaleAtZeroEvent", namespace = "http://www.lorvemex.com/core")
public class ScaleAtZeroEvent extends ScaleStatusEvent implements IScaleAtZeroEvent {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "scaleAtZeroEvent";
	/**
	 * The QName must match the XmlRootElement name and namespace above for this subclass to be
	 * recognised.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * This event has a fixed event type value. This should not be changed
	 * by calls to the setter/getter and should not be used by external systems.
	 * For internal use only
	 */
	public static final String SCALE_AT_ZERO_EVENT_TYPE = "ScaleAtZeroEventType";
	
	/**
	 * This name identifies the ScaleAtZero event and is vendor agnostic
	 */
	public static final String SCALE_AT_ZERO_EVENT = "ScaleAtZero";
	
	/**
	 * The no-argument constructor leaves source and status unset. It is used when the event is
	 * unmarshalled.
	 */
	public ScaleAtZeroEvent() {
		super(SCALE_AT_ZERO_EVENT_TYPE, SCALE_AT_ZERO_EVENT);
	}

	/**
	 * Always initialised as open and online with error code 0. The caller's status is kept as
	 * given, even if it is not AT_ZERO.
	 */
	public ScaleAtZeroEvent(String eventSource, ScaleStatus scaleStatus) {
		super(SCALE_AT_ZERO_EVENT_TYPE, SCALE_AT_ZERO_EVENT, eventSource, scaleStatus);
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
