/*
 * Combines the motion sensor and device proxy contracts, adding only a proxy name.
 */
package com.lorvemex.coreUI.peripherals.sensors;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

public interface IMotionSensorProxy extends IMotionSensor, IHardwareDeviceProxy {
	public static final String MOTION_SENSOR_PROXY_NAME = "MotionSensorProxy";
}
