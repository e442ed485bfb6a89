package com.lorvemex.coreUI.views;

import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IDeviceListener;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;

import java.util.Collection;

/**
 * Interface defining a view capable of supporting connected devices.
 */
public interface IDeviceView
{
	/**
	 * Established a registered hardware device with the application.
	 * 
	 * @param deviceId The identifier of the hardware device to register.
	 * @param hardwareId Identifier for the hardware used by the device.
	 * @param device The device instance.
	 * @throws DeviceException
	 *           The device could not be registered.
	 */
	public void registerDevice(String deviceId, String hardwareId, 
			                       IHardwareDevice device) throws DeviceException;
	
  /**
   * Allows recently registered devices to displayed via device listeners.
   */
	public void reRegisterDevices();
	
	/**
	 * Closes all devices used by the view.
	 */
	public void closeDevices();
	
	/**
	 * Returns a collection of the devices currently registered for the view.
	 * 
	 * @return A collection of the devices currently registered for the view.
	 */
	public Collection<IHardwareDevice> getRegisteredDevices();
	
	/**
	 * Returns the registered device with the device Id specified.
	 * 
	 * @param deviceId The identifier of the device to find.
	 * @return The device instance with the id specified, or null if the device identifier has not been registered.
	 */
	public IHardwareDevice getRegisteredDevice(String deviceId);
	
	/**
	 * Returns the current device listener. Can be null if won't be informed about device events such as device display.
	 * 
	 * @return The current device listener for the client (can be null).
	 */
	public IDeviceListener getDeviceListener();
}
