/*
 * Device event with no data of its own that marks a device as started, using the shared
 * DeviceEventType type with the DeviceStartedEvent name.
 */
package com.lorvemex.coreUI.peripherals;

import javax.xml.namespace.QName;

/**
 * Event sent when a device is started.
 * 
 */
public class DeviceStartedEvent extends DeviceEvent {
	private static final long serialVersionUID = 1L;

	/**
	 * Name of the event entity.
	 */
	public static final String ENTITY_NAME = "deviceStartedEvent";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");

	public static final String DEVICE_STARTED_EVENT = "DeviceStartedEvent";

	public DeviceStartedEvent() {
		super("DeviceEventType", DEVICE_STARTED_EVENT);
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}  
}
