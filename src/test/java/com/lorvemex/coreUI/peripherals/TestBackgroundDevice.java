package com.lorvemex.coreUI.peripherals;

/**
 * A device whose work is done by a background process (Test/TestBackgroundDevice by default),
 * started when the device is opened.
 */
public class TestBackgroundDevice extends BackgroundProcessDevice {
	private final String processId;

	public TestBackgroundDevice(String name, String processId) {
		super(name, null, null);
		this.processId = processId;
	}

	public TestBackgroundDevice(String name) {
		this(name, "Test/TestBackgroundDevice");
	}

	@Override
	protected boolean openDevice() throws DeviceException {
		// The background process is started before the base class opens the device.
		startThread(processId, 5000);
		return super.openDevice();
	}

	@Override
	public String getModel() {
		return "TestBackgroundDevice";
	}
}
