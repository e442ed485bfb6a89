package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.StringUtils;

import java.lang.reflect.Constructor;

/**
 * Signature providing instance of devices based on class name and description.
 * 
 */
public abstract class DeviceFactory<D extends IHardwareDevice> implements IHardwareDeviceFactory<D> {

	/**
	 * Constructors are tried in order: four arguments with config, then three without config, then
	 * no arguments. The no-argument constructor is used only when name, address and executor are
	 * all null.
	 */
	static IHardwareDevice getDeviceByClassname(String classname, String address, String name,
			IEventExecutor eventExecutor, String config) throws DeviceException {
		IHardwareDevice device = null;

		if (StringUtils.isEmpty(classname)) {
			throw new DeviceException("CreateFailed", "ClassName is null");
		}
		try {
			// generate a device with the class name
			Class<?> clazz = Class.forName(classname);
			Constructor<?> constructor = null;
			try {
				// try to find the constructor for name, address,
				// eventExecutor and config
				constructor = clazz.getConstructor(new Class[] { String.class, String.class, IEventExecutor.class,
						String.class });
				// getConstructor finds public constructors only. An exception thrown by the
				// constructor is wrapped and reported as CreateFailed through the Exception catch.
				device = (IHardwareDevice) constructor.newInstance(new Object[] { name, address, eventExecutor, config });
			} catch (NoSuchMethodException nsme) {
			}

			if (constructor == null) {
				try {
					// try to find the constructor for name, address and
					// eventExecutor
					constructor = clazz.getConstructor(new Class[] { String.class, String.class, IEventExecutor.class });
					device = (IHardwareDevice) constructor.newInstance(new Object[] { name, address, eventExecutor });
				} catch (NoSuchMethodException nsme) {
				}
			}

			// Here a missing no-argument constructor throws NoSuchMethodException, which the
			// Exception catch reports as CreateFailed.
			if ((constructor == null) && (name == null) && (address == null) && (eventExecutor == null)) {
				// fall back to the no-argument constructor
				constructor = clazz.getConstructor(new Class[0]);
				device = (IHardwareDevice) constructor.newInstance();
			}

			if (device == null) {
				throw new DeviceException("CreateFailed", "Expected constructor not found in '" + classname + "'");
			}
		} catch (DeviceException de) {
			// Rethrown as is so that the general Exception catch below does not wrap it a second
			// time.
			throw de;
		} catch (ClassNotFoundException cnfe) {
			throw new DeviceException("CreateFailed", "Class not found '" + classname + "'");
		} catch (ClassCastException cce) {
			throw new DeviceException("CreateFailed", "Wrong class type '" + classname + "' " + cce);
		} catch (Exception e) {
			throw new DeviceException("CreateFailed", "Error loading '" + classname + "' " + e);
		} catch (Throwable t) {
			throw new DeviceException("CreateFailed", "Error creating class '" + classname + "' " + t);
		}

		return device;
	}

	/**
	 * Returns whether the model is one of the supported devices.
	 * 
	 * @param model
	 *            model of the device
	 * @return true if the model is supported
	 */
	public boolean isSupportedDevice(String model) {

		DeviceType[] deviceTypes = getSupportedDevices();

		for (DeviceType deviceType : deviceTypes) {
			// if found model(type) in supported device type
			if (StringUtils.compareStrings(model, deviceType.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Obtain a new device to be controlled.
	 * <p>
	 * Use <b>classname</b> as the the package and class name of the class implementing this
	 * device when configuring devices at runtime.
	 * <p>
	 * The <code>address</code> parameter is mapped to a suitable <code>address</code>
	 * value of the device. For instance a serial port device may use this value to
	 * specify the port number.
	 * <p>
	 * The <code>name</code> parameter is mapped to a <code>name</code> that maybe used 
	 * to distinguish between instances of devices of the same model.
	 * <p>
	 * 
	 * @param model model of device (mandatory)
	 * @param classname class name of implementing device
	 * @param address Address of device if required and known
	 * @param name The logical name to be applied to the device (used for logging)
	 * @param eventExecutor class that supports threaded execution/event
	 * @param deviceConfig device configuration, not used by this implementation
	 * @return
	 * @throws DeviceException
	 */
	public D getDevice(String model, String classname, String address, String name, IEventExecutor eventExecutor,
			String deviceConfig) throws DeviceException {

		// deviceConfig is dropped; the five-argument getDevice is called.
		return this.getDevice(model, classname, address, name, eventExecutor);
	}
	
	public D getDeviceByClassname(String classname, String address, String name, IEventExecutor eventExecutor) throws DeviceException {
		// Unchecked cast: a device of the wrong type shows up only when the caller uses the
		// result.
		return (D) getDeviceByClassname(classname, address, name, eventExecutor, null);
	}

	@SuppressWarnings("unchecked")
	public D getDeviceByClassnameWithConfig(String classname, String address, String name, IEventExecutor eventExecutor,
			String config) throws DeviceException {
		return (D) getDeviceByClassname(classname, address, name, eventExecutor, config);
	}
}
