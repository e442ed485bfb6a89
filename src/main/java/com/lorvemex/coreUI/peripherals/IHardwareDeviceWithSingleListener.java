package com.lorvemex.coreUI.peripherals;

/**
 * An interface to handle hardware devices with a single listener
 */
public interface IHardwareDeviceWithSingleListener
{
	/** Add a listener to this device. */
	public void addListener(IDeviceListener deviceListener);
	/** Remove a listener from this device. */
	public void removeListener (IDeviceListener deviceListener);
	/** Returns the current listener. */
	public IDeviceListener getListener ();
}
