package com.lorvemex.coreUI.peripherals.scanner;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.DeviceEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This event represents scanner data from a scanner.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScannerDataEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "scannerDataEvent", namespace = "http://www.lorvemex.com/core")
public class ScannerDataEvent extends DeviceEvent implements IScannerDataEvent
{
    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "scannerDataEvent";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    /** The name of this event type. */
	public static final String SCANNER_DATA_EVENT_TYPE = "ScannerDataEventType";
	/** The name of this event. */
	public static final String SCANNER_DATA_EVENT = "ScannerData";
	/** The actual data from the scan. */
	private String data = "";

	/**
     * Initialisation constructor
     */
    public ScannerDataEvent()
    {
        // Uses the scanner data type and name so listeners can tell scanner events from other
        // device events.
        super(SCANNER_DATA_EVENT_TYPE, SCANNER_DATA_EVENT);
    }
    /**
     * Constructor which allows the client to set both of the properties.
     *
     * @param eventSource
     *            the source of this event.
     * @param data
     *            the data.
     */
    public ScannerDataEvent(String eventSource, String data)
    {
        // Runs the no-argument constructor first so the scanner event type and name are set.
        this();
        try
		{
			// Validation failures are ignored silently: a null source stays unset and a null data
			// value leaves data as the empty string.
			this.setEventSource(eventSource);
		}
		catch (PropertyValidationException e)
		{
		}
		try
		{
			this.setData(data);
		}
		catch (PropertyValidationException e)
		{
		}
    }
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.scanner.IScannerDataEvent#getData()
	 */
	public String getData()
    {
        return data;
    }
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.scanner.IScannerDataEvent#setData(java.lang.String)
	 */
	public void setData(String data) throws PropertyValidationException
    {
		// Data starts as an empty string and null is refused, so getData never returns null.
		if (data == null)
		{
			throw new PropertyValidationException("data", data, "CannotBeNull", "CANNOT_BE_NULL");
		}
		this.data = data;
    }

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
