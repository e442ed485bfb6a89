package com.lorvemex.coreUI.peripherals.dock;

import com.lorvemex.coreUI.peripherals.IDeviceListener;

/**
 * The listener interface to report the dock or undock {@link IDockDevice.Result}.
 */
public interface IDockEventListener extends IDeviceListener
{
    /**
     * Event for status updates when the device has been docked!
     */
    public void handleDeviceDocked(IDockDevice.Result aResult);

    /**
     * Event for status updates when the device has been undocked!
     */
    public void handleDeviceUndocked(IDockDevice.Result aResult);
}
