package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.EnumMap;
import java.util.EnumSet;

//Import LorvemexJVM -DefinePackage- "com.lorvemex.coreUI.peripherals.printer"
/**
 * This class is used for events created by a printer interface informing the user interface of information about
 * a printer specific to that instance. They are typically created in response to a "get printer information" request
 * from the user interface to the UI bridge.
 */
public interface IPrinterInformationEvent extends IPrinterStatusEvent
{
	public static final String PROPERTY_DOCUMENT_SUPPORT 	= "documentSupport";
	public static final String PROPERTY_PRINTER_CAPABILITIES 	= "capabilities";
	public static final String ATTR_STATION = "station";
	public static final String PROPERTY_PRINT_WIDTH = "printWidth";

	/**
	 * Get the document support capabilities of the printer (i.e. removable, have ejector
	 * etc.). May be null.
	 * @return Capabilities of the document printer.
	 */
	public EnumSet<IPrinter.DocumentSupport> getDocumentSupport();
	/**
	 * A null set may be stored, so callers of the getter have to allow for null.
	 */
	public void setDocumentSupport(EnumSet<IPrinter.DocumentSupport> documentSupport);
	
	/**
	 * Get the printer specific capabilities of the printer.
	 * @return Capabilities of the printer.
	 */
	public EnumSet<IPrinter.PrinterCapabilities> getPrinterCapabilities();
	public void setPrinterCapabilities(EnumSet<IPrinter.PrinterCapabilities> printerCapabilities);
	
	/**
	 * The implementation returns 0 for a station with no recorded width, and callers treat 0 as
	 * unknown.
	 */
	public int getPrintWidth(IPrinter.Station station);
	/**
	 * The implementation returns its live map, so changes made through it alter the event itself.
	 */
	public EnumMap<IPrinter.Station, Integer> getPrintWidths();
	/**
	 * The implementation stores any int without checking it, including 0 and negative values.
	 */
	public void setPrintWidth(IPrinter.Station station, int width) throws PropertyValidationException;
	
}
