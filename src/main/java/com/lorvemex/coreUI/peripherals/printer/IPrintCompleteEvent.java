package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.core.entities.PropertyValidationException;

//Import LorvemexJVM -DefinePackage- "com.lorvemex.coreUI.peripherals.printer"
/**
 * This class used for events signalling that a print operation has been completed.
 */
public interface IPrintCompleteEvent extends IPrinterEvent
{
	/**
	 * This is the property name passed to PropertyValidationException when a station value is
	 * rejected.
	 */
	public static final String PROPERTY_STATION = "station";

	/**
	 * Returns the station where the Print occurred.
	 * @return the station
	 */
	public IPrinter.Station getStation();

	/**
	 * Sets the station where the print occurred.
	 * @param station the station to set
	 */
	public void setStation(IPrinter.Station station)
			throws PropertyValidationException;
}
