/*
 * Wraps one string of OCR output as a device event that JAXB marshals as the core ocrDataEvent
 * element, reading and writing the private field directly. The no-argument constructor fixes the
 * event type and name; the full one also sets the source and the data.
 */
package com.lorvemex.coreUI.peripherals.msr;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.DeviceEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OCRDataEvent", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name = OCRDataEvent.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class OCRDataEvent extends DeviceEvent implements IOCRDataEvent
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "ocrDataEvent";
	/** Entity Qualified Name */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	/** Event Name */
	public static final String OCR_DATA_EVENT_TYPE = "OCRDataEventType";
	public static final String OCR_DATA_EVENT = "OCRData";
	
	/**
	 * Starts empty and setData rejects null, so a value set through this class is not null.
	 */
	private String data = "";
	
	/** Empty constructor */
	public OCRDataEvent()
	{
		super(OCR_DATA_EVENT_TYPE, OCR_DATA_EVENT);
	}

	public OCRDataEvent(String source, String data)
	{
		this();
		
		try
		{
			setEventSource(source);
		}
		catch (PropertyValidationException e)
		{
			// This should never happen
		}
		
		// A null data argument is discarded here, leaving data as the empty string, just as any
		// failure from setEventSource above is discarded.
		try
		{
			setData(data);
		}
		catch(PropertyValidationException pe)
		{
		    // shouldn't happen.
		}
	}

	public String getData()
	{
		return data;
	}


	/**
	 * Rejects only null, reported with PROPERTY_DATA and both error codes; an empty string is
	 * stored.
	 */
	public void setData(String value) throws PropertyValidationException
	{
		if (value == null)
		{
            throw new PropertyValidationException(
                    PROPERTY_DATA, value,
                    "CannotBeNull",
                    "CANNOT_BE_NULL");
		}
		
		data = value;
	}
        
        public QName getEntityQName() {
            return ENTITY_QNAME;
        }
	
}
