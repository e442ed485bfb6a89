package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.events.IEventExecutor;

/**
 * Factory interface for creating specific types of devices.
 */
public interface IHardwareDeviceFactory<D extends IHardwareDevice>
{
	/**
	 * Return true if the specified model is supported.
	 */
	public boolean isSupportedDevice(String model);

	/**
	 * Returns an array of supported devices for this hardware peripheral.
	 */
	public DeviceType[] getSupportedDevices();

	/**
	 * Creates an instance of a hardware device by device model and class name
	 * @param model the model of this device.
	 * @param classname the class name of the device.
	 * @param address the address (connection string details) of the device
	 * @param name the logical name of the device
	 * @param eventExecutor the TimeService
	 */
	public D getDevice (String model, String classname, String address, String name, IEventExecutor eventExecutor)
		throws DeviceException;

	/**
	 * Creates an instance of a hardware device by device model and class name, with device configuration.
	 * @param model the model of this device.
	 * @param classname the class name of the device.
	 * @param address the address (connection string details) of the device
	 * @param name the logical name of the device
	 * @param eventExecutor the TimeService
	 * @param deviceConfig the device configuration
	 */
	public D getDevice(String model, String classname, String address, String name, IEventExecutor eventExecutor,
			String deviceConfig) throws DeviceException;

	/**
	 * Creates an instance of a hardware device by device className.  Used for device classes not in the list
	 * of supported devices.
	 * @param classname the class name of the device.
	 * @param address the address (connection string details) of the device
	 * @param name the logical name of the device
	 * @param eventExecutor the TimeService
	 */
	public D getDeviceByClassname (String classname, String address, String name, IEventExecutor eventExecutor)
		throws DeviceException;

	/**
	 * Creates an instance of a hardware device by device className.  Used for device classes not in the list
	 * of supported devices.
	 * @param classname the class name of the device.
	 * @param address the address (connection string details) of the device
	 * @param name the logical name of the device
	 * @param eventExecutor the TimeService
	 * @param config the config data
	 */
	public D getDeviceByClassnameWithConfig (String classname, String address, String name,
											 IEventExecutor eventExecutor, String config)
		throws DeviceException;
}
