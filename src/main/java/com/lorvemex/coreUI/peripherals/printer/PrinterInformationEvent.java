/*
 * Printer status event that describes what a printer can do: its document support set, its
 * capability set and a print width for each station. The two sets are plain fields marshalled
 * through PrinterDocumentSupportAdapter and PrinterCapabilitiesAdapter. The width map is hidden
 * from JAXB and is exchanged instead as an array of PrintWidth elements through the private
 * getPrintWidthsArray and setPrintWidthsArray pair. Setters store the given references and getters
 * return the live fields, so callers share state with the event.
 */
package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.EnumMap;
import java.util.EnumSet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Event carrying information about a printer: its document support, capabilities and
 * print width of each station.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrinterInformationEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "printerInformationEvent", namespace = "http://www.lorvemex.com/core")
public class PrinterInformationEvent extends PrinterStatusEvent implements IPrinterInformationEvent 
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "printerInformationEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/** Map of event type */
	public static final String PRINTER_INFORMATION_EVENT_TYPE 	= "PrinterInformationEventType";

	/** Internal Event name */
	public static final String PRINTER_INFORMATION_EVENT 	= "PrinterInformation";  

	/**
	 * Starts empty rather than null. setDocumentSupport can replace it with any set, including
	 * null.
	 */
	@XmlJavaTypeAdapter(PrinterDocumentSupportAdapter.class)
	private EnumSet<IPrinter.DocumentSupport> documentSupport = EnumSet.noneOf(IPrinter.DocumentSupport.class);
	
	@XmlJavaTypeAdapter(PrinterCapabilitiesAdapter.class)
	private EnumSet<IPrinter.PrinterCapabilities> printerCapabilities = EnumSet.noneOf(IPrinter.PrinterCapabilities.class);	
	
	/**
	 * Marked transient so JAXB does not map the EnumMap directly. Its content travels through
	 * getPrintWidthsArray instead.
	 */
	@XmlTransient
	private EnumMap<IPrinter.Station, Integer> printWidths = new EnumMap<IPrinter.Station, Integer>(IPrinter.Station.class);
	
	/**
	 * Default constructor for the printer information event.
	 */
	public PrinterInformationEvent()
	{
		super(PRINTER_INFORMATION_EVENT_TYPE, PRINTER_INFORMATION_EVENT);
	}
	
	public PrinterInformationEvent(String eventSource)
	{
		// Runs the default constructor first so the fixed type and name pair is set. A source that
		// setEventSource rejects is ignored.
		this();
		try {
			this.setEventSource(eventSource);
		} catch (PropertyValidationException pvex) {}
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.printer.IPrinterInformationEvent#getDocumentSupport()
	 */
	@Override
	public EnumSet<IPrinter.DocumentSupport> getDocumentSupport()
	{
		return documentSupport;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.printer.IPrinterInformationEvent#setDocumentSupport(java.util.EnumSet)
	 */
	@Override
	public void setDocumentSupport(EnumSet<IPrinter.DocumentSupport> documentSupport) {
		this.documentSupport = documentSupport;
	}
	
	/**
	 * @return the printerCapabilities
	 */
	@Override
	public EnumSet<IPrinter.PrinterCapabilities> getPrinterCapabilities() {
		return printerCapabilities;
	}

	/**
	 * @param printerCapabilities the printerCapabilities to set
	 */
	@Override
	public void setPrinterCapabilities(EnumSet<IPrinter.PrinterCapabilities> printerCapabilities) {
		this.printerCapabilities = printerCapabilities;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.printer.IPrinterInformationEvent#getPrintWidth(com.lorvemex.coreUI.peripherals.printer.IPrinter.Station)
	 */
	@Override
	public int getPrintWidth(IPrinter.Station station) {
		// A station with no entry yields 0. With only RECEIPT set to 42, any other station reads
		// as 0, the same value a stored width of 0 gives.
		Integer iWidth = printWidths.get(station);
		return iWidth != null ? iWidth.intValue() : 0;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.printer.IPrinterInformationEvent#getPrintWidths()
	 */
	@Override
	public EnumMap<IPrinter.Station, Integer> getPrintWidths() {
		// Returns the map itself, not a copy, so changes made by the caller change this event.
		return printWidths;
	}
		
	@XmlElement(name = IPrinterInformationEvent.PROPERTY_PRINT_WIDTH
			, type = PrintWidth.class)
	private PrintWidth[] getPrintWidthsArray() {
		
		// The array is sized to the map, and EnumMap iterates keys in enum declaration order, so
		// every slot is filled in that order. For example, {RECEIPT=42} yields one
		// PrintWidth(RECEIPT, 42).
		PrintWidth[] retVal = new PrintWidth[printWidths.size()];
		int count = 0;
		for (IPrinter.Station station : printWidths.keySet()) {
			Integer width = printWidths.get(station);
			
			PrintWidth pw = new PrintWidth(station, width);
			retVal[count++] = pw;
		}
		return retVal;
	}

	// Counterpart of getPrintWidthsArray; fills the width map from an array of station widths
	@SuppressWarnings("unused")
	private void setPrintWidthsArray(PrintWidth [] set) {
		// Adds to the existing entries rather than replacing the map. If the same station appears
		// twice, the later width wins.
		for (PrintWidth pw : set) {
			printWidths.put(pw.getStation(), pw.getWidth());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.printer.IPrinterInformationEvent#setPrintWidth(com.lorvemex.coreUI.peripherals.printer.IPrinter.Station, int)
	 */
	@Override
	public void setPrintWidth(IPrinter.Station station, int width) 
			throws PropertyValidationException {
		
		// Accepts any int, including 0 or negative values, and overwrites any earlier width for
		// the station. Nothing here throws the declared exception.
		printWidths.put(station, Integer.valueOf(width));
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.core.classes.EntityBase#getEntityQName()
	 */
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
