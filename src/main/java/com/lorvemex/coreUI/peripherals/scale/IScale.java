package com.lorvemex.coreUI.peripherals.scale;

import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;

/**
 * Common interface for a scale
 */
public interface IScale extends IHardwareDevice {
	/** Scale read timeout error code */
	int ERROR_SCALE_READ_TIMEOUT = 8001;

	/**
	 * Request a scale reading having verified 'at zero' first
	 * 
	 * @param timeoutInMilliSeconds Time to wait for a reading in 
	 * milliseconds
	 * @throws DeviceException
	 */
	void readWeight(int timeoutInMilliSeconds) throws DeviceException;
	/**
	 * Request a scale reading. The reading may report a reading
	 * even if the scale is not at zero.
	 * 
	 * @param timeoutInMilliSeconds Time to wait for a reading in 
	 * milliseconds
	 * @throws DeviceException
	 */
	void readWeightZeroValid(int timeoutInMilliSeconds) throws DeviceException;

	/**
	 * Wait for the scale to reach zero
	 * 
	 * @param timeoutInMilliSeconds Time to wait to reach zero in 
	 * milliseconds
	 * @throws DeviceException
	 */
	void waitForZero(int timeoutInMilliSeconds) throws DeviceException;

	/**
	 * Instructs the scale to programmatically re-calibrate to its unloaded 
	 * state.
	 * <p>
	 * The method should return whether this function was successful. 
	 * Execution of this method is more interactive and therefore waits for 
	 * scale to be 'at zero' and attempts to zero the scale.
	 * <p>
	 * Note: this function does not need to do anything when the slave device 
	 * is disconnected.
	 *
	 * @return true if the zero operation was successful, and false if 
	 * unsuccessful
	 * @throws DeviceException
	 */
	boolean zeroScale() throws DeviceException;
	
	/**
	 * Request a scale reading and wait for it to return synchronously having 
	 * verified 'at zero' first. 
	 * <p>
	 * Compared to readWeight, this method returns weight directly and is 
	 * synchronous.
	 * 
	 * @param timeoutInMilliseconds Time to wait for a reading
	 * @return double
	 * @throws DeviceException 
	 */
	double readWeightSync(int timeoutInMilliseconds) throws DeviceException;
	
	/**
	 * Wait for the scale to reach zero or timeout occurs.
	 * <p>
	 * Method waits until either the scale is at zero or  
	 * <code>timeoutInMilliseconds</code> has expired, and returns if the 
	 * scale is at zero.
	 * <p>
	 * This method should never time out when <code>timeoutInMilliseconds</code> 
	 * is set to 0.
	 * 
	 * @param timeoutInMilliseconds Time to wait to reach zero in 
	 * milliseconds
	 * @return boolean true is scale is at zero otherwise false
	 * @throws DeviceException 
	 */
	boolean waitForZeroSync(int timeoutInMilliseconds) throws DeviceException;
	
	/**
	 * Cancels a pending operation 
	 * <p>
	 * E.g. if operation 'waitForZero' is in progress then it is pre-empted and 
	 * an error is returned.
	 *
	 * @throws DeviceException
	 */
	void cancel() throws DeviceException;

	/**
	 * Returns the current status of the scale e.g. over capacity, in motion, etc.
	 */
	ScaleStatus getStatus();

	/**
	 * Returns a live weight reading of the scale or throws an exception
	 * if it cannot not be read.
	 * @return measured weight
	 * @throws DeviceException 
	 */
	double getLiveWeight() throws DeviceException;
	
	/**
	 * Returns the weight unit used by the scale
	 */
	WeightUnit getUnit();

	/**
	 * Weight unit used by the scale
	 */
	enum WeightUnit {
		/**
		 * Readings from getLiveWeight, readWeightSync and read events are in one of these units.
		 * Callers must convert using the unit reported with the reading.
		 */
		GRAM,
		KILOGRAM,
		OUNCE,
		POUND
	}
	
	/**
	 * An enumeration of the states that the scale can be in.
	 */
	enum ScaleStatus {
		/**
		 * A scale reports one state at a time, unlike the printer, whose status is a set of flags.
		 */
		AT_ZERO, IN_MOTION, READY, OVER_CAPACITY, UNDER_CAPACITY, ERROR
	}
}
