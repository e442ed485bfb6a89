package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

/**
 * Abstract base DeviceBase class that implements the IHardwareDevice interface.
 * 
 */
public abstract class DeviceBase implements IHardwareDevice, IHardwareDeviceWithSingleListener {

	/**
	 * One logger for all devices; the failure paths in open and close fetch the same logger again
	 * by name.
	 */
	private static Logger logger = Logger.getLogger(DeviceBase.class.getName());

	/**
	 * Address and name start empty and their setters ignore null, so getName() can call length()
	 * without a null check.
	 */
	private String deviceAddress = "";
	private String deviceName = "";
	private boolean deviceOpen = false;
	private boolean claimed = false;
	private boolean enabled = false;
	private boolean online = false;
	private int errorCode = 0;
	private IDeviceListener oneListener = null;
	private IEventExecutor eventExecutor = null;
	private boolean connectOnClaim = false;

	public DeviceBase() {

	}

	public DeviceBase(String name, String address, IEventExecutor eventExecutor) {
		if (name != null) {
			this.deviceName = name;
		}
		if (address != null) {
			this.deviceAddress = address;
		}
		this.eventExecutor = eventExecutor;
	}

	@Override
	public abstract String getModel();

	/**
	 * Sets the device address of the device.
	 * 
	 * @param deviceAddress
	 *            The device address.
	 */
	@Override
	public void setAddress(String deviceAddress) {
		if (deviceAddress != null) {
			this.deviceAddress = deviceAddress;
		}
	}

	/**
	 * Returns the device address of the device.
	 * 
	 * @return The device address.
	 */
	@Override
	public String getAddress() {
		return deviceAddress;
	}

	@Override
	public void setName(String deviceName) {
		if (deviceName != null) {
			this.deviceName = deviceName;
		}
	}

	@Override
	public String getName() {
		// Fallback order is name, then model plus address, then model alone; for example, with no
		// name and address "COM3" the result is the model followed by " COM3".
		if (deviceName.length() != 0) {
			return deviceName;
		} else if (deviceAddress.length() != 0) {
			return this.getModel() + " " + deviceAddress;
		} else {
			return this.getModel();
		}
	}

	/**
	 * Sets the event exector that will be used to asynchronously execute any
	 * raisable events.
	 * 
	 * @param eventExecutor
	 *            IEventExecutor
	 */
	@Override
	public void setEventExecutor(IEventExecutor eventExecutor) {
		this.eventExecutor = eventExecutor;
	}

	/**
	 * Registers a listener of device events.
	 * 
	 * @param listener
	 *            The listener to be notified of events.
	 */
	public void addListener(IDeviceListener listener) {
		this.oneListener = listener;
	}

	/**
	 * Removes a listener of device events.
	 * 
	 * @param listener
	 *            The listener to be removed.
	 */
	public void removeListener(IDeviceListener listener) {
		if (listener == this.oneListener) {
			this.oneListener = null;
		}
	}

	/**
	 * Removes all listeners of device events.
	 * 
	 */
	public void removeAllListeners() {
		this.oneListener = null;
	}

	public IDeviceListener getListener() {
		return this.oneListener;
	}

	/**
	 * The device is opened, initialising it for further use.
	 * <p>
	 * A call to open will call the openDevice method on the implementation
	 * class. Any raised an exception from openDevice will be rethrown to the
	 * caller.
	 * <p>
	 * If the device is already open this method will do nothing.
	 * 
	 * @throws DeviceException
	 *             An exception has occurred opening the device.
	 */
	public void open() throws DeviceException {
		// The flags are reset only on a real open, so calling open twice keeps the state of the
		// first open.
		if (!this.deviceOpen) {
			// initialise properties
			this.online = false;
			this.enabled = false;
			this.claimed = false;
			this.errorCode = 0;

			try {
				// Attempt to open the device
				logger.log(600, "Opening device '" + getName() + "' " + getModel()
						+ (StringUtils.notEmpty(getAddress()) && !(this instanceof ITestDevice) ? "(" + getAddress() + ")"
								: ""));
				// The open flag is set only after openDevice() returns; when it throws, the device
				// stays closed and the exception reaches the caller.
				this.online = openDevice();
			} catch (DeviceException de) {
				Logger.getLogger(DeviceBase.class.getName()).log(1000,
						"Failed to open device '" + getName() + "(" + this.getAddress() + ")'", de);
				throw de;
			}
			this.deviceOpen = true;
		}
	}

	/**
	 * The device 'claims' this client for exclusive access to the device.
	 * <p>
	 * If the device is already claimed this method will do nothing.
	 * 
	 * @param timeout
	 *            The timeout passed on to claimDevice.
	 * @throws DeviceException
	 *             The device status or an exception has occurred.
	 */
	public void claim(long timeout) throws DeviceException {

		// Claiming needs an open device. setEnabledDevice(true) is called and the enabled
		// flag is set before the claim is recorded.
		if (!this.getClaimed()) {
			// verify that the device is open before proceeding
			if (!this.deviceOpen) {
				throw new DeviceException("NotOpen", "Device Not Open");
			}

			// Attempt to claim access to the device
			claimDevice(timeout);
			setEnabledDevice(true);
			setEnabledFlag(true);
			// If claimDevice or setEnabledDevice throws, claimed stays false.
			this.claimed = true;
		}
	}

	/**
	 * Synchronized so two callers cannot both find the device unclaimed and claim it, but claim()
	 * itself is not synchronized.
	 */
	@Override
	public synchronized DeviceClaimStatus checkAndClaim(long timeout) throws DeviceException {
		if (getClaimed()) {
			logger.log(300, "Failed to claimed the device. Error: DeviceAlreadyClaimed");

			// With connectOnClaim set, a second claim counts as a failure rather than as already
			// claimed.
			if (connectOnClaim) {
				return DeviceClaimStatus.FAIL_TO_CLAIM;
			} else {
				return DeviceClaimStatus.ALREADY_CLAIMED;
			}
		} else {
			claim(timeout);
			return DeviceClaimStatus.CLAIMED;
		}
	}

	/**
	 * Enables or disables the device for event processing.
	 * 
	 * @param enabled
	 *            <b>true</b> to be able to use the device, <b>false</b>
	 *            otherwise.
	 * 
	 * @throws DeviceException
	 *             The device status or an exception has occurred.
	 */
	public void setEnabled(boolean enabled) throws DeviceException {
		// verify that the device is open (only check if attempting to enable
		// device)
		if (enabled && !this.deviceOpen) {
			throw new DeviceException("NotOpen", "Device Not Open");
		}
		// Disabling is allowed on a closed device; the flag changes only if setEnabledDevice does
		// not throw.
		setEnabledDevice(enabled);
		setEnabledFlag(enabled);
	}

	/**
	 * Release the claim on the device allowing other clients to claim the
	 * device.
	 * <p>
	 * If the device is not claimed this method will do nothing.
	 * 
	 * @throws DeviceException
	 *             The device state or an exception has occurred.
	 */
	public void release() throws DeviceException {
		if (this.getClaimed()) {
			// The flag is cleared before releaseDevice(), so the device reads as released even
			// when releaseDevice throws.
			this.claimed = false;
			releaseDevice();
		}
	}

	/**
	 * Close the connection to the device. This will discard any further events
	 * from the device.
	 * <p>
	 * If the device is not open this method will do nothing. The enabled and
	 * claim ststaes of the device will be set to false.
	 * 
	 * @throws DeviceException
	 *             The device state or an exception has occurred.
	 */
	public void close() throws DeviceException {
		// close the device if open
		if (this.deviceOpen) {
			// ensure device disabled and released
			if (this.getEnabled()) {
				// Disable and release failures are only logged, so closeDevice() is always tried.
				try {
					this.setEnabled(false);
				} catch (DeviceException de) {
					Logger.getLogger(DeviceBase.class.getName()).log(800,
							"close() '" + this.getName() + "' - error on setEnable(false) " + de);
				}
			}
			if (this.getClaimed()) {
				try {
					this.release();
				} catch (DeviceException de) {
					Logger.getLogger(DeviceBase.class.getName()).log(800,
							"close() '" + this.getName() + "' - error on release() " + de);
				}
			}

			// Attempt to close the device
			try {
				logger.log(600, "Closing device '" + getName() + "' " + getModel()
						+ (StringUtils.notEmpty(getAddress()) && !(this instanceof ITestDevice) ? "(" + getAddress() + ")"
								: ""));
				closeDevice();
			} catch (DeviceException de) {
				Logger.getLogger(DeviceBase.class.getName()).log(1000,
						"Error closing device '" + this.getName() + "'", de);
				throw de;
			} finally {
				// Open and online are cleared even when closeDevice throws, so a later open() will
				// reopen the device.
				this.deviceOpen = false;
				this.online = false;
			}
		}
	}

	@Override
	public void setConnectOnClaim(boolean connectOnClaim) throws DeviceException {
		this.connectOnClaim = connectOnClaim;
	}

	@Override
	public boolean getConnectOnClaim() {
		return connectOnClaim;
	}

	/**
	 * Whether the device is currently open and ready to be<br>
	 * used.
	 * <p>
	 * True if the device is open, false if it is not.
	 */
	public boolean getOpen() {
		return this.deviceOpen;
	}

	/**
	 * Whether the device is currently online and ready to be<br>
	 * used.
	 * <p>
	 * True if the device is online, false otherwise.
	 */
	public boolean getOnline() {
		return this.online;
	}

	/**
	 * true if the device is currently claimed by an application. Only valid if
	 * open is true.
	 */
	public boolean getClaimed() {
		return this.claimed;
	}

	/**
	 * True if the device is currently enabled to process events. Only valid if
	 * claimed is true.
	 */
	public boolean getEnabled() {
		return this.enabled;
	}

	/**
	 * The error code returned by the device, if any.
	 */
	public int getErrorCode() {
		return this.errorCode;
	}

	/**
	 * The device is opened, initialising it for further use.
	 * 
	 * @throws DeviceException
	 */
	protected abstract boolean openDevice() throws DeviceException;

	/**
	 * Try to claim the device for the exclusive use of this client.
	 * 
	 * @param timeout
	 *            The timeout given to claim.
	 * @throws DeviceException
	 *             If the device fails to be claimed.
	 */
	protected abstract void claimDevice(long timeout) throws DeviceException;

	/**
	 * Release the claim on the device allowing other clients to claim the
	 * device.
	 * 
	 * @throws DeviceException
	 *             The device state or an exception has occurred.
	 */
	protected abstract void releaseDevice() throws DeviceException;

	/**
	 * Closes the underlying device.
	 * 
	 * @throws DeviceException
	 */
	protected abstract void closeDevice() throws DeviceException;

	/**
	 * Allows this client to use the device or to disable this client from using
	 * the device or to enable the device.
	 * 
	 * @param enabled
	 *            If true the client can use the device, if false it cannot be
	 *            use the device.
	 * @throws DeviceException
	 *             If the device state prevents it from being enabled or
	 *             disabled.
	 */
	protected void setEnabledDevice(boolean enabled) throws DeviceException {
		// empty method
	}

	/**
	 * Returns the event executer associated with the device. (Null if no
	 * event executer has been set).
	 * 
	 * @return
	 */
	protected IEventExecutor getEventExecutor() {
		return this.eventExecutor;
	}

	/**
	 * If the device is open and claimed, it raises the specified event.
	 * 
	 * @param event
	 *            <code>IEvent</code>
	 */
	protected void raiseEvent(IEvent event) {
		// Events go only to an open, claimed device that has a listener. Without an executor the
		// listener runs on the calling thread.
		if ((this.oneListener != null) && this.deviceOpen && this.getClaimed()) {
			if (this.eventExecutor != null) {
				this.eventExecutor.execute(new ExecutableEvent(event));
			} else {
				this.oneListener.event(this, event);
			}
		}
	}

	/**
	 * If the device is open and claimed, it raises the specified event to the
	 * listener immediately, if the current thread is safe to do this, else it
	 * adds the event to the event queue for processing later.
	 * 
	 * @param event
	 *            <code>IEvent</code>
	 */
	protected void raiseImmediateEvent(IEvent event) {
		if ((this.oneListener != null) && this.deviceOpen && this.getClaimed()) {
			if (this.eventExecutor != null) {
				// The listener is called directly only when the executor says the current thread
				// is safe for it; otherwise the event is queued.
				if (this.eventExecutor.isCurrentThreadSafe()) {
					this.oneListener.event(this, event);
				} else {
					this.eventExecutor.execute(new ExecutableEvent(event));
				}
			} else {
				this.oneListener.event(this, event);
			}
		}
	}

	/**
	 * It raises the specified event regardless of the claimed state, provided
	 * the device is open.
	 * 
	 * @param event
	 *            <code>IEvent</code>
	 */
	protected void raiseUnconditionalEvent(IEvent event) {
		if ((this.oneListener != null) && this.deviceOpen) {
			if (this.eventExecutor != null) {
				// The unconditional flag lets the queued event skip the claimed check when it
				// runs.
				this.eventExecutor.execute(new ExecutableEvent(event, true));
			} else {
				this.oneListener.event(this, event);
			}
		}
	}

	/**
	 * If the device is open and claimed, it raises the specified event with an
	 * execution delay.
	 * 
	 * @param event
	 *            <code>IEvent</code>
	 * @param delay
	 *            <code>int</code> miliseconds delay
	 */
	protected void raiseEvent(IEvent event, int delay) {
		if ((this.oneListener != null) && this.deviceOpen && this.getClaimed()) {
			if (this.eventExecutor != null) {
				// The delay applies only when an executor is set; without one the event is
				// delivered at once.
				this.eventExecutor.execute(new ExecutableEvent(event), delay);
			} else {
				this.oneListener.event(this, event);
			}
		}
	}

	protected void requestExecute(Runnable runnable) {
		// Nothing runs on a closed device; without an executor the runnable runs on the caller's
		// thread.
		if (this.deviceOpen) {
			if (this.eventExecutor != null) {
				this.eventExecutor.execute(runnable);
			} else {
				runnable.run();
			}
		}
	}

	/**
	 * Raises a <code>DeviceStatusEvent</code> with the current device state.
	 */
	protected void raiseDeviceStatusEvent() {
		this.raiseEvent(new DeviceStatusEvent(this.getName(), this.getOpen(), this.getOnline(), this.getErrorCode()));
	}

	/**
	 * The device open flag is set
	 * 
	 * @param deviceOpen
	 *            boolean flag
	 */
	protected void setDeviceOpenFlag(boolean deviceOpen) {
		this.deviceOpen = deviceOpen;
	}

	/**
	 * The error code value is set.
	 * 
	 * @param errorCode
	 *            error code value
	 */
	protected void setErrorCodeValue(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * The online flag is set.
	 * 
	 * @param online
	 *            boolean online
	 */
	protected void setOnlineFlag(boolean online) {
		this.online = online;
	}

	/**
	 * The online flag is returned.
	 */
	protected boolean getOnlineFlag() {
		return this.online;
	}

	protected void setEnabledFlag(boolean enabled) {
		this.enabled = enabled;
	}

	protected IDeviceListener getOneListener() {
		return oneListener;
	}

	/**
	 * Does nothing here; subclasses may override it.
	 */
	protected void ensuredCalimed() throws DeviceException {
	}

	// ===========================================================================
	// Executable event
	// ===========================================================================

	protected class ExecutableEvent implements java.lang.Runnable {

		private IEvent event;
		private boolean unconditional;

		protected ExecutableEvent(IEvent event) {
			this.event = event;
			this.unconditional = false;
		}

		protected ExecutableEvent(IEvent event, boolean unconditional) {
			this.event = event;
			this.unconditional = unconditional;
		}

		/**
		 * Executes the event if necessary.
		 */
		@Override
		public void run() {
			// The state is checked again at run time because the device may have been closed or
			// released while the event sat in the queue.
			if ((DeviceBase.this.oneListener != null) && DeviceBase.this.deviceOpen
					&& (this.unconditional || DeviceBase.this.getClaimed())) {
				DeviceBase.this.oneListener.event(DeviceBase.this, event);
			}
		}
	}

}
