package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.events.IEvent;

/**
 * Interface for all Events originating from Devices
 */
public interface IDeviceEvent extends IEvent
{
	/**
	 * Property key under which a device event records the device that raised it.
	 */
	public static final String PROPERTY_EVENT_SOURCE = "eventSource";
}
