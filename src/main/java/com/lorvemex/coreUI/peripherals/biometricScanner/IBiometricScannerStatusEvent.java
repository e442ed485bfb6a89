package com.lorvemex.coreUI.peripherals.biometricScanner;

import com.lorvemex.coreUI.peripherals.IDeviceStatusEvent;

/**
 * getStatus may return null for an event built with the no-argument constructor.
 */
public interface IBiometricScannerStatusEvent extends IDeviceStatusEvent{
	
	/**
	 * Accesses the status
	 * 
	 * @return the status code.
	 */
	public IBiometricScanner.BiometricScannerStatus getStatus();

}
