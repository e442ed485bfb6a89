/*
 * Adds proxy identity to the scanner contract: a proxy name constant and a reset tag string.
 */
package com.lorvemex.coreUI.peripherals.scanner;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

public interface IScannerProxy extends IScanner, IHardwareDeviceProxy {
	public static final String SCANNER_PROXY_NAME = "ScannerProxy";
	
	public static final String TAG_RESET = "Reset";
}
