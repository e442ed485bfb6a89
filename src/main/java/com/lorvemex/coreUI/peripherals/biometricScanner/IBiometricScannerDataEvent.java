package com.lorvemex.coreUI.peripherals.biometricScanner;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;

public interface IBiometricScannerDataEvent extends IDeviceEvent {

	/**
	 * PROPERTY_DATA is the property name reported in the exception when setData is given null.
	 */
	public static final String PROPERTY_DATA = "data";
	public static final String PROPERTY_TYPE = "type";
	
	/**
	 * Accesses the scanner data.
	 * 
	 * @return the scanner data
	 */
	byte[] getData();

	/**
	 * Assigns the scanner data.
	 * 
	 * @param data
	 * @throws PropertyValidationException
	 *             if specified data is <code>null</code>
	 */
	void setData(byte[] data) throws PropertyValidationException;

}
