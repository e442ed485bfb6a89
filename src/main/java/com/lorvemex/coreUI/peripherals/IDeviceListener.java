package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.events.IEvent;

/**
 * A listener for IDeviceEvents.
 */
public interface IDeviceListener
{
	/**
	 * Receive any event from any device. The first parameter specifies the device the event came from.
	 */
	public void event(IHardwareDevice device, IEvent event);
}
