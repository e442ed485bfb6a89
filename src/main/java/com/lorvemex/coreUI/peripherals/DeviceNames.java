package com.lorvemex.coreUI.peripherals;

/**
 * Contains the names of the devices.
 * 
 * All devices should be referred to by the names in this class. Also new name to be supported should be added here.
 */
public class DeviceNames
{
	/**
	 * These strings are logical device names used to look devices up, so changing a value breaks
	 * any configuration that stores the old one.
	 */
	public static final String PRIMARY_PRINTER_NAME = "PrimaryPrinter";
	public static final String SCANNER_NAME = "Scanner";
	public static final String SCANNER2_NAME = "Scanner2";
	public static final String MSR_NAME = "MSR";
	public static final String MICR_READER_NAME = "MICRReader";
	public static final String CASHDRAWER_NAME = "Cashdrawer";
	public static final String KEYBOARD_NAME = "Keyboard";
	public static final String TONE_INDICATOR_NAME = "ToneIndicator";
	/**
	 * The constant says acceptor but the stored name is CashReader, so configuration must use the
	 * string value.
	 */
	public static final String CASH_ACCEPTOR_NAME = "CashReader";
	public static final String CUSTOMER_LINE_DISPLAY_NAME = "CustomerLineDisplay";
	public static final String ICC_READER_NAME = "ICCReader";
	public static final String MANUAL_INPUT_NAME = "ManualInput";
	public static final String AUDIT_PRINTER_NAME = "AuditPrinter";
	public static final String AIRPORT_DOCUMENT_READER_NAME = "AirportDocumentReader";
	public static final String PAYMENT_SERVICE_NAME = "PaymentService";
	public static final String SCALE_NAME = "Scale";
	public static final String SELF_CHECKOUT_NAME = "SelfCheckout";
	public static final String BIOMETRIC_SCANNER_NAME = "BiometricScanner";
	public static final String POLE_LIGHT_NAME = "PoleLight";
	/**
	 * Despite the NAME suffix pattern, this one is a printer type key.
	 */
	public static final String SYSTEM_PRINTER_TYPE = "SystemPrinterType";
}
