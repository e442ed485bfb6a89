/*
 * Builds devices through a DeviceFactory subclass that supports one model and creates devices from
 * a class name by reflection. Each refusal is a DeviceException with CREATE_FAILED, and its
 * description tells the cause: an empty name, a missing class, no matching constructor or a class
 * that is no device.
 */
package com.lorvemex.coreUI.peripherals;

import static org.testng.Assert.*;

import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.peripherals.StandInDevice;

import org.testng.annotations.Test;

public class DeviceFactoryTest {

	/** The factory an application brings: one supported model, built by class name. */
	static class StandInDeviceFactory extends DeviceFactory<IHardwareDevice> {
		/**
		 * isSupportedDevice answers from this list: StandInDevice.MODEL is supported, any other
		 * model is not.
		 */
		public DeviceType[] getSupportedDevices() {
			return new DeviceType[] { new DeviceType(StandInDevice.MODEL, DeviceType.TYPE_TCPIP) };
		}

		public IHardwareDevice getDevice(String model, String classname, String address, String name,
				IEventExecutor eventExecutor) throws DeviceException {
			// The model is ignored; the device is built only from the class name and its
			// arguments.
			return getDeviceByClassname(classname, address, name, eventExecutor);
		}
	}

	@Test
	public void buildsDeviceFromClassNameAndAddress() throws Exception {
		StandInDeviceFactory factory = new StandInDeviceFactory();
		// The config variant passes "width=42" through to the device, which keeps it along with
		// the address and name.
		IHardwareDevice device = factory.getDeviceByClassnameWithConfig(StandInDevice.class.getName(), "tcp:9100",
				"PrimaryPrinter", null, "width=42");
		assertTrue(device instanceof StandInDevice);
		assertEquals(device.getAddress(), "tcp:9100");
		assertEquals(device.getName(), "PrimaryPrinter");
		assertEquals(((StandInDevice) device).getConfig(), "width=42");
		assertTrue(factory.isSupportedDevice(StandInDevice.MODEL));
		assertFalse(factory.isSupportedDevice("Other"));
	}

	/** Device without the (name, address, executor[, config]) constructors. */
	public static class NoArgumentDevice extends StandInDevice {
	}

	/** Has the device constructor but is no device. */
	public static class NotADevice {
		public NotADevice(String name, String address, IEventExecutor eventExecutor) {
		}
	}

	private static String createFailure(String classname, String name) {
		try {
			// Address and executor are null while the name is given, so a class without the
			// matching constructor fails.
			new StandInDeviceFactory().getDeviceByClassname(classname, null, name, null);
			fail("expected CreateFailed");
		} catch (DeviceException e) {
			assertEquals(e.getErrorCode(), DeviceException.CREATE_FAILED);
			return e.getDescription();
		}
		return null;
	}

	@Test
	public void failuresAreCreateFailed() {
		assertEquals(createFailure("", "X"), "ClassName is null");
		assertTrue(createFailure("no.such.Device", "X").startsWith("Class not found"));
		// Named "X", NoArgumentDevice fails with "Expected constructor not found", while
		// NotADevice has the constructor but fails as "Wrong class type".
		assertTrue(createFailure(NoArgumentDevice.class.getName(), "X").startsWith("Expected constructor not found"));
		assertTrue(createFailure(NotADevice.class.getName(), "X").startsWith("Wrong class type"));
	}

	@Test
	public void noArgumentConstructorOnlyWithoutNameAddressAndExecutor() throws Exception {
		// With name, address and executor all null, the factory falls back to the no-argument
		// constructor, which the failure test shows is refused once a name is given.
		IHardwareDevice device = new StandInDeviceFactory().getDeviceByClassname(NoArgumentDevice.class.getName(),
				null, null, null);
		assertTrue(device instanceof NoArgumentDevice);
	}
}
