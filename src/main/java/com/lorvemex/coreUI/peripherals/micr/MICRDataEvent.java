/*
 * Holds the results of one MICR read as five strings and marshals them through JAXB as the core
 * micrDataEvent element. Field access means JAXB reads and writes the private fields directly
 * rather than through the setters. The no-argument constructor fixes the event type and name, and
 * the full constructor fills the fields through the null-rejecting setters.
 */
package com.lorvemex.coreUI.peripherals.micr;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.DeviceEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MICRDataEvent", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name = MICRDataEvent.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class MICRDataEvent extends DeviceEvent implements IMICRDataEvent
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "micrDataEvent";
	/** Entity Qualified Name */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	/** Event Name */
	public static final String MICR_DATA_EVENT_TYPE = "MICRDataEventType";
	public static final String MICR_DATA_EVENT = "MICRData";
	
	/**
	 * Fields start as empty strings and each setter rejects null, so values set through this class
	 * are not null; empty strings are accepted.
	 */
	private String rawData = "";
	private String transitNumber = "";
	private String accountNumber = "";
	private String serialNumber = "";
	private String amount = "";
	
	/** Empty constructor */
	public MICRDataEvent()
	{
		super(MICR_DATA_EVENT_TYPE, MICR_DATA_EVENT);
	}

	public MICRDataEvent(String source, String rawData, String transitNumber, String accountNumber, String serialNumber, String amount)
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
		
		// All five setters share one try, so a null argument stops the ones after it and the
		// exception is discarded: with accountNumber null, rawData and transitNumber are set while
		// accountNumber, serialNumber and amount stay empty.
		try
		{
			setRawData(rawData);
			setTransitNumber(transitNumber);
			setAccountNumber(accountNumber);
			setSerialNumber(serialNumber);
			setAmount(amount);
		}
		catch (PropertyValidationException e)
		{
			// This should never happen
		}
	}

	public String getRawData()
	{
		return rawData;
	}

	public String getTransitNumber()
	{
		return transitNumber;
	}

	public String getAccountNumber()
	{
		return accountNumber;
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public String getAmount()
	{
		return amount;
	}

	/**
	 * Only null is rejected, reported with the property name and both error codes; the four
	 * setters below follow the same rule.
	 */
	public void setRawData(String value) throws PropertyValidationException
	{
		if (value == null)
		{
            throw new PropertyValidationException(
                    PROPERTY_RAW_DATA, value,
                    "CannotBeNull",
                    "CANNOT_BE_NULL");
		}
		
		rawData = value;
	}

	public void setTransitNumber(String value) throws PropertyValidationException
	{
		if (value == null)
		{
            throw new PropertyValidationException(
                    PROPERTY_TRANSIT_NUMBER, value,
                    "CannotBeNull",
                    "CANNOT_BE_NULL");
		}
		
		transitNumber = value;
	}

	public void setAccountNumber(String value) throws PropertyValidationException
	{
		if (value == null)
		{
            throw new PropertyValidationException(
                    PROPERTY_ACCOUNT_NUMBER, value,
                    "CannotBeNull",
                    "CANNOT_BE_NULL");
		}
		
		accountNumber = value;
	}

	public void setSerialNumber(String value) throws PropertyValidationException
	{
		if (value == null)
		{
            throw new PropertyValidationException(
                    PROPERTY_SERIAL_NUMBER, value,
                    "CannotBeNull",
                    "CANNOT_BE_NULL");
		}
		
		serialNumber = value;
	}

	public void setAmount(String value) throws PropertyValidationException
	{
		if (value == null)
		{
            throw new PropertyValidationException(
                    PROPERTY_AMOUNT, value,
                    "CannotBeNull",
                    "CANNOT_BE_NULL");
		}
		
		amount = value;
	}
        
        /**
         * Returns the same qualified name that the XmlRootElement annotation declares,
         * core:micrDataEvent.
         */
        public QName getEntityQName() {
            return ENTITY_QNAME;
        }
}
