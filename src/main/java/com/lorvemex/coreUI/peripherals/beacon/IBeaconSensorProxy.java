/*
 * Contract for a beacon sensor proxy that joins the sensor and hardware-proxy interfaces. It
 * supplies the proxy name and string tags for starting and stopping listening, event frequency and
 * proximity-change notification.
 */
package com.lorvemex.coreUI.peripherals.beacon;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

/**
 * Interface definition for beacon sensor proxy processes.
 * 
 * 
 */
public interface IBeaconSensorProxy extends IBeaconSensor, IHardwareDeviceProxy {

	static final String BEACON_SENSOR_PROXY_NAME = "BeaconSensorProxy";
	
	static final String TAG_START_LISTENING = "startListening";
	static final String TAG_STOP_LISTENING = "stopListening";
	
	static final String TAG_EVENT_FREQUENCY = "eventFrequency";
	static final String TAG_NOTIFY_ON_PROXIMITY_CHANGE = "notifyOnProximityChange";
	
}
