/*
 * Device event reporting that a print operation finished, together with the printer station it ran
 * on. JAXB marshals it as printCompleteEvent. The station starts as RECEIPT, and setStation
 * rejects null, so the setter only ever replaces it with a non-null station.
 */
package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.DeviceEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Entity class used for events signalling that a print operation has been completed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintCompleteEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "printCompleteEvent", namespace = "http://www.lorvemex.com/core")
public class PrintCompleteEvent extends DeviceEvent implements IPrintCompleteEvent {

	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "printCompleteEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/** Map of event type */ 
	public static final String PRINT_COMPLETE_EVENT_TYPE 	= "PrintCompleteEventType";

	/** Internal Event name */
	public static final String PRINT_COMPLETE_EVENT 	= "PrintComplete";  

	/**
	 * This default is kept whenever no station is given or the given one is rejected. For example,
	 * new PrintCompleteEvent(src, null) ends up with RECEIPT.
	 */
	private IPrinter.Station station = IPrinter.Station.RECEIPT;

	public PrintCompleteEvent() {
		super(PRINT_COMPLETE_EVENT_TYPE, PRINT_COMPLETE_EVENT);
	}
	
	/**
	 * Validation failures are swallowed here. If setEventSource throws, the source keeps whatever
	 * the no-argument constructor left. A null station leaves the RECEIPT default in place.
	 */
	public PrintCompleteEvent(String eventSource, IPrinter.Station station) {
		this();
		try {
			this.setEventSource(eventSource);
		} catch (PropertyValidationException pvex) { }
		try {
			this.setStation(station);
		} catch (PropertyValidationException pvex) { }
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.printer.IPrintCompleteEvent#getStation()
	 */
	@Override
	public IPrinter.Station getStation() {
		return station;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.printer.IPrintCompleteEvent#setStation(com.lorvemex.coreUI.peripherals.printer.IPrinter.Station)
	 */
	@Override
	public void setStation(IPrinter.Station station) throws PropertyValidationException {
		// Null is refused with a PropertyValidationException naming the station property, and the
		// current station is left unchanged.
		if (station == null) {
			throw new PropertyValidationException(
					PROPERTY_STATION, station, "CannotBeNull", "CANNOT_BE_NULL");
		}
		this.station = station;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.classes.EntityBase#getEntityQName()
	 */
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	
	
	
}
