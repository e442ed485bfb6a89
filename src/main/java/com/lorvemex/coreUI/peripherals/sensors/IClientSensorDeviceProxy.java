package com.lorvemex.coreUI.peripherals.sensors;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

/**
 * Define a hardware proxy, which mirrors the driver on the client side.  
 */
public interface IClientSensorDeviceProxy extends IClientSensorDevice, IHardwareDeviceProxy {
    /**
     * Name under which the client proxy is registered.
     */
    public static final String CLIENT_SENSOR_DEVICE_PROXY_NAME = "ClientSensorDeviceProxy";
}
