/*
 * Holds shared constants, each pairing a data name used in application process channels with the
 * fully qualified name of the peripheral interface expected under it. For example, SCANNER_DATA
 * pairs "Scanner" with IScanner's class name. Code that looks up a device by name must use these
 * exact strings.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.coreUI.peripherals.cashAcceptor.ICashAcceptor;
import com.lorvemex.coreUI.peripherals.cashdrawer.ICashdrawer;
import com.lorvemex.coreUI.peripherals.display.ILineDisplay;
import com.lorvemex.coreUI.peripherals.keyboard.IKeyboard;
import com.lorvemex.coreUI.peripherals.micr.IMICRReader;
import com.lorvemex.coreUI.peripherals.msr.IMSR;
import com.lorvemex.coreUI.peripherals.printer.IPrinter;
import com.lorvemex.coreUI.peripherals.scanner.IScanner;

/*
 * Just a collection of definitions of data types used in channels
 */
public class DeviceNameDataTypes {
	
	
	public static final IApplicationProcessDataType PRIMARY_PRINTER_DATA = new ApplicationProcessDataType(
			"PrimaryPrinter", IPrinter.class.getName());
	public static final IApplicationProcessDataType SCANNER_DATA = new ApplicationProcessDataType(
			"Scanner", IScanner.class.getName());
	public static final IApplicationProcessDataType MSR_DATA = new ApplicationProcessDataType(
			"MSR", IMSR.class.getName());
	public static final IApplicationProcessDataType CASHDRAWER_DATA = new ApplicationProcessDataType(
			"Cashdrawer", ICashdrawer.class.getName());
	public static final IApplicationProcessDataType KEYBOARD_DATA = new ApplicationProcessDataType(
			"Keyboard", IKeyboard.class.getName());
	/**
	 * The name here is "CashReader", not the interface's name, so lookups for the cash acceptor
	 * must use "CashReader".
	 */
	public static final IApplicationProcessDataType CASH_ACCEPTOR_DATA = new ApplicationProcessDataType(
			"CashReader", ICashAcceptor.class.getName());
	/**
	 * Customer line display entries are typed by the general ILineDisplay interface.
	 */
	public static final IApplicationProcessDataType CUSTOMER_LINE_DISPLAY_DATA = new ApplicationProcessDataType(
			"CustomerLineDisplay", ILineDisplay.class.getName());
    public static final IApplicationProcessDataType MICR_READER_DATA = new ApplicationProcessDataType(
            "MICRReader", IMICRReader.class.getName());
}
