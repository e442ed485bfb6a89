/*
 * Hardware device contract for biometric scanners. It defines the status codes reported in status
 * events, template identification, and starting a capture, which may throw DeviceException.
 */
package com.lorvemex.coreUI.peripherals.biometricScanner;

import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;

import java.util.List;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

public interface IBiometricScanner extends IHardwareDevice {

	/**
	 * The Biometric Scanner Status Codes
	 */
	@XmlType(name = "Status")
	@XmlEnum
	public static enum BiometricScannerStatus {
		BIO_SCANNER_CAPTURE_FAILED("Capture Failed"), BIO_SCANNER_ENABLED_FAILED("Enabled Failed"), BIO_SCANNER_END_CAPTURE(
				"End Capture"), BIO_SCANNER_OPENED_FAILED("Opened Failed"), BIO_SCANNER_ERROR("Error"), BIO_SCANNER_DISCONNECTED(
				"Disconnected"), BIO_SCANNER_CONNECTED("Connected"), BIO_SCANNER_BAD_QUALITY(
				"Bad Quality"), BIO_SCANNER_CAPTURE_TERMINATED("Terminated"),;
		
		/**
		 * Holds the readable label passed to each constant.
		 */
		private String name;
		
		private BiometricScannerStatus(String name) {
			this.name = name;
		}

		/**
		 * Returns the label, so logs and string concatenation show "Bad Quality" rather than
		 * BIO_SCANNER_BAD_QUALITY. name() still gives the constant name.
		 */
		@Override
		public String toString(){
			return name;
		}
		
	}
	
	public int identify(final List<byte[]> allTemplates, final byte[] capturedTemplate);

	public void beginCapture(boolean status)throws DeviceException;
}
