/*
 * Printer status event that signals an error, identified by the fixed PrinterError type and name
 * pair passed to PrinterStatusEvent. The constructors differ only in how much state they fill:
 * nothing extra, the source and error code, or also the print-requested flag and the status set.
 */
package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.EnumSet;

import javax.xml.namespace.QName;

public class PrinterErrorEvent extends PrinterStatusEvent implements IPrinterErrorEvent {

	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "printerErrorEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/** Map of event type */
	public static final String PRINTER_ERROR_EVENT_TYPE 	= "PrinterErrorEventType";

	/** Internal Event name */
	public static final String PRINTER_ERROR_EVENT 	= "PrinterError";  

	public PrinterErrorEvent() {
		super(PRINTER_ERROR_EVENT_TYPE, PRINTER_ERROR_EVENT);
	}
	
	public PrinterErrorEvent(String eventSource
			, int errorCode) {
		super(PRINTER_ERROR_EVENT_TYPE, PRINTER_ERROR_EVENT);
		// Passes true for both of the flags that the full constructor takes as open and online.
		init(eventSource, true, true, errorCode);
	}

	public PrinterErrorEvent(String eventSource
			, boolean printRequested
			, EnumSet<IPrinter.Status> printerStatus
			, boolean open
			, boolean online
			, int errorCode) {
		super(PRINTER_ERROR_EVENT_TYPE, PRINTER_ERROR_EVENT);
		init(eventSource, open, online, errorCode);
		setPrintRequested(printRequested);
		try {
			// If setStatus rejects printerStatus, the exception is discarded and the event keeps
			// the status it had after construction.
			setStatus(printerStatus);
		} catch (PropertyValidationException pvex) {	}
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.core.classes.EntityBase#getEntityQName()
	 */
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
	
}
