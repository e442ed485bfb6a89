// Stand-in device: a plain device handed in to coreUI in place of real hardware; it only records what it is told.
package com.lorvemex.core.peripherals;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.coreUI.peripherals.DeviceBase;
import com.lorvemex.coreUI.peripherals.DeviceException;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each command it carries out ("open", "claim 1000", "enable true", "release", "close");
 * when set failing, every command throws a DeviceException instead.
 */
public class StandInDevice extends DeviceBase {
	public static final String MODEL = "StandInDevice";

	private final List<String> commands = new ArrayList<String>();
	private final String config;
	private boolean failing = false;

	public StandInDevice() {
		this(null, null, null, null);
	}

	public StandInDevice(String name, String address, IEventExecutor eventExecutor, String config) {
		super(name, address, eventExecutor);
		this.config = config;
	}

	@Override
	public String getModel() {
		return MODEL;
	}

	public String getConfig() {
		return config;
	}

	public void setFailing(boolean failing) {
		this.failing = failing;
	}

	public synchronized List<String> getCommands() {
		return new ArrayList<String>(commands);
	}

	/**
	 * Raises an event as the hardware would (it reaches the listener only while open and claimed).
	 */
	public void deviceEvent(IEvent event) {
		raiseEvent(event);
	}

	@Override
	protected boolean openDevice() throws DeviceException {
		record("open");
		return true;
	}

	@Override
	protected void claimDevice(long timeout) throws DeviceException {
		record("claim " + timeout);
	}

	@Override
	protected void setEnabledDevice(boolean enabled) throws DeviceException {
		record("enable " + enabled);
	}

	@Override
	protected void releaseDevice() throws DeviceException {
		record("release");
	}

	@Override
	protected void closeDevice() throws DeviceException {
		record("close");
	}

	private synchronized void record(String command) throws DeviceException {
		if (failing) {
			throw new DeviceException("DeviceError", "Stand-in device set to fail: " + command);
		}
		commands.add(command);
	}
}
