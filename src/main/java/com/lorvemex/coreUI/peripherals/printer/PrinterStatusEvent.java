/*
 * An XML-bound device status event that carries a printer's set of status flags and whether a
 * print was requested. Each public constructor runs the no-argument one first, which passes the
 * fixed event type and name to DeviceStatusEvent. It then calls init with the source, open and
 * online flags and error code, and only after that stores the status set and print flag. JAXB
 * reads and writes the fields directly, and the status set goes through PrinterStatusAdapter.
 */
package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.DeviceStatusEvent;

import java.util.EnumSet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This class implements the PrinterStatus event which is used 
 * to inform other loosely coupled components.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrinterStatusEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "printerStatusEvent", namespace = "http://www.lorvemex.com/core")
public class PrinterStatusEvent extends DeviceStatusEvent implements IPrinterStatusEvent {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "printerStatusEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * This event has a fixed event type value. This should not be changed
	 * by calls to the setter/getter and should not be used by external systems.
	 * For internal use only
	 */
	public static final String PRINTER_STATUS_EVENT_TYPE = "PrinterStatusEventType";
	
	/**
	 * This name identifies the PrinterStatus event and is vendor agnostic
	 */
	public static final String PRINTER_STATUS_EVENT = "PrinterStatus";
	
	/**
	 * The set starts empty, so a default-constructed event reports no flags; constructors and
	 * setStatus replace it with the caller's set reference as given.
	 */
	@XmlJavaTypeAdapter(PrinterStatusAdapter.class)
	private EnumSet<IPrinter.Status> status = EnumSet.noneOf(IPrinter.Status.class);
	private boolean printRequested = false;

	public PrinterStatusEvent() {
		super(PRINTER_STATUS_EVENT_TYPE, PRINTER_STATUS_EVENT);
	}
	
	public PrinterStatusEvent(String eventSource, boolean printRequested, EnumSet<IPrinter.Status> printerStatus) {
		// Runs this() first so the fixed type and name are in place before init adds source and
		// state; the short form assumes open, online and error code 0.
		this();
		this.init(eventSource, true, true, 0);
		status = printerStatus;
		this.printRequested = printRequested;
	}

	public PrinterStatusEvent(String eventSource, boolean printRequested, EnumSet<IPrinter.Status> printerStatus, boolean open, boolean online, int errorCode) {
		this();
		this.init(eventSource, open, online, errorCode);
		status = printerStatus;
		this.printRequested = printRequested;
	}

	/**
	 * Lets subclasses supply their own event type and name instead of the printer ones.
	 */
	protected PrinterStatusEvent(String eventType, String eventName) {
		super(eventType, eventName);
	}
	
	public EnumSet<IPrinter.Status> getStatus() {
		return status;
	}

	/**
	 * Declares PropertyValidationException for the interface, but this body only assigns.
	 */
	public void setStatus(EnumSet<IPrinter.Status> status)
			throws PropertyValidationException {
		this.status = status;
	}

	public boolean getPrintRequested() {
		return printRequested;
	}

	public void setPrintRequested(boolean printRequested) {
		this.printRequested = printRequested;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
	@Override
	public String toString() {
		return super.toString() + " status=" + getStatus() + ", printRequested=" + getPrintRequested();
	}

	/**
	 * These accessors return fixed constants, so a caller can test a flag with
	 * getStatus().contains(event.getJammedValue()) without referencing the enum.
	 */
	public final IPrinter.Status getLidOpenValue() {
		return IPrinter.Status.LID_OPEN;
	}

	public final IPrinter.Status getJammedValue() {
		return IPrinter.Status.JAMMED;
	}

	public final IPrinter.Status getOutOfInkValue() {
		return IPrinter.Status.OUT_OF_INK;
	}

	public final IPrinter.Status getPaperLowValue() {
		return IPrinter.Status.PAPER_LOW;
	}

	public final IPrinter.Status getPaperOutValue() {
		return IPrinter.Status.PAPER_OUT;
	}
}
