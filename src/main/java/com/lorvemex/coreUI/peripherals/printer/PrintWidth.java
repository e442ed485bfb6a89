/*
 * Holds one station and width pair in XML form. The station is written as the station attribute
 * and the width becomes the element text. This lets PrinterInformationEvent carry its per-station
 * widths as a list of printWidth elements.
 */
package com.lorvemex.coreUI.peripherals.printer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Union of StationName as Attribute and width of each print station as a value
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintWidth", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "printWidth", namespace = "http://www.lorvemex.com/core")
public class PrintWidth {

	public static final String ENTITY_NAME 					= "printWidth";
	
	@XmlAttribute(name = IPrinterInformationEvent.ATTR_STATION)
	private IPrinter.Station station;
	
	/**
	 * Boxed, so it can be null. No range is checked here or in setWidth.
	 */
	@XmlValue
	private Integer width;
		
	/**
	 * No-argument constructor needed by JAXB, which fills the fields directly when unmarshalling.
	 */
	public PrintWidth() {}
	
	public PrintWidth(IPrinter.Station station, Integer width) {
		this.station = station;
		this.width = width;
	}
	
	public IPrinter.Station getStation() {
		return station;
	}

	public void setStation(IPrinter.Station station) {
		this.station = station;
	}
	
	public Integer getWidth() {
		return width;
	}
	
	public void setWidth(Integer width) {
		this.width = width;
	}
	
}
