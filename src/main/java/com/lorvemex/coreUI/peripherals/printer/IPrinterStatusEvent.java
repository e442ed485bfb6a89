package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.IDeviceStatusEvent;

import java.util.EnumSet;

//Import LorvemexJVM -DefinePackage- "com.lorvemex.coreUI.peripherals.printer"
/**
 * This interface defines events signalling a change in the printer status.
 */
public interface IPrinterStatusEvent extends IDeviceStatusEvent, IPrinterEvent
{
	/**
	 * This is the property name used when a status value fails validation.
	 */
	public static final String PROPERTY_STATUS = "status";

	/**
	 * Returns the printer status (e.g. offline, paper out etc.)
	 * @return status of the printer.
	 */
	public EnumSet<IPrinter.Status> getStatus();

	/**
	 * Sets the printer status.
	 * @param status Printer status to set.
	 */
	public void setStatus(EnumSet<IPrinter.Status> status)
			throws PropertyValidationException;

	/**
	 * Specifies whether a print request was in progress or if it was related to another
	 * device activity. This is used to invalidate a print request after a printer error.
	 * @return True if a print request was in progress, false otherwise.
	 */
	public boolean getPrintRequested();
	/**
	 * Error events built with only a source and code never call this, so the flag keeps its
	 * default value.
	 */
	public void setPrintRequested(boolean printRequested);
	
}
