/*
 * Contract for a MICR reading device: insertion is begun with a timeout in milliseconds and then
 * ended, removal is begun separately, and each call reports failure as DeviceException.
 */
package com.lorvemex.coreUI.peripherals.micr;

import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;

public interface IMICRReader extends IHardwareDevice
{
	/**
	 * Error codes this reader type uses for read failures and timeouts.
	 */
	static final int ERROR_MICR_READER_READ = 9001;
	static final int ERROR_MICR_READER_TIMEOUT = 9002;
	
	public void beginDocumentInsertion(Integer timeoutMillis) throws DeviceException;
	public void endDocumentInsertion() throws DeviceException;
	public void beginDocumentRemoval(Integer timeoutMillis) throws DeviceException;

}
