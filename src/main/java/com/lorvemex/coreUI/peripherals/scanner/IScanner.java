package com.lorvemex.coreUI.peripherals.scanner;

import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;

/**
 * Scanner device contract; scanned data stays readable through getData until clearData is called.
 */
public interface IScanner extends IHardwareDevice {
	/**
	 * Resets the scanner.
	 */
	public void reset() throws DeviceException;
	/**
	 * Returns the currently scanned data (if scanned). 
	 */
	public String getData();
	
	/**
	 * Clears the last scanned value.
	 */
	public void clearData();
}
