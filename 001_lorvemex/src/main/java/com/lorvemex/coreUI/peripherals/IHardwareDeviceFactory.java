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
	 * Creates an instance of a hardware device by device model, comms type and parameter
	 * @param deviceName The deviceName (such as "Scanner", "Printer" etc)
	 * @param model the model of this device.
	 * @param parameter the connection string details
	 * @param config the config data
	 * @param eventExecutor the TimeService
	 */
	public D getDevice (String deviceName, String model, String parameter, String config, IEventExecutor eventExecutor)
		throws DeviceException;

	/**
	 * Creates an instance of a hardware device by device model, comms type, parameter and connectOnClaim.
	 * If connectOnClaim is null then default it to false.
	 * @param deviceName The deviceName (such as "Scanner", "Printer" etc)
	 * @param model the model of this device.
	 * @param parameter the connection string details
	 * @param config the config data
	 * @param eventExecutor the TimeService
	 * @param connectOnClaim whether to connect when claiming or not
	 */
	public D getDevice(String deviceName, String model, String parameter, String config, IEventExecutor eventExecutor,
			String connectOnClaim) throws DeviceException;

	/**
	 * Creates an instance of a hardware device by device className.  Used for device classes not in the list
	 * of supported devices.
	 * @param deviceName The deviceName (such as "Scanner", "Printer" etc)
	 * @param className the class name of the device.
	 * @param parameter the connection string details
	 * @param eventExecutor the TimeService
	 */
	public D getDeviceByClassname (String deviceName, String className, String parameter, IEventExecutor eventExecutor)
		throws DeviceException;

	/**
	 * Creates an instance of a hardware device by device className.  Used for device classes not in the list
	 * of supported devices.
	 * @param deviceName The deviceName (such as "Scanner", "Printer" etc)
	 * @param className the class name of the device.
	 * @param parameter the connection string details
	 * @param eventExecutor the TimeService
	 * @param config the config data
	 */
	public D getDeviceByClassnameWithConfig (String deviceName, String className, String parameter,
											 IEventExecutor eventExecutor, String config)
		throws DeviceException;
}
