/*
 * Describes a line display's size as an XML-bound device status event. JAXB reads and writes the
 * two fields directly. Constructors fix the event type and name, and the one-argument form also
 * sets the event source. Getters report 0 for any dimension that was never set.
 */
package com.lorvemex.coreUI.peripherals.display;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.DeviceStatusEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * An event to notify the VA Server that there is an update to this device.
 *
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LineDisplayInformationEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "lineDisplayInformationEvent", namespace = "http://www.lorvemex.com/core")
public class LineDisplayInformationEvent extends DeviceStatusEvent implements
                                                                  ILineDisplayInformationEvent
{
    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "lineDisplayInformationEvent";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
            "core");

    public static final String LINE_DISPLAY_INFORMATION_EVENT_TYPE = "LineDisplayInformationEventType";
    public static final String LINE_DISPLAY_INFORMATION_EVENT = "LineDisplayInformation";

    /**
     * Boxed so that an unset dimension stays null, which the getters turn into 0.
     */
    private Integer rows = null;
    private Integer columns = null;

    public LineDisplayInformationEvent()
    {
        super(LINE_DISPLAY_INFORMATION_EVENT_TYPE, LINE_DISPLAY_INFORMATION_EVENT);
    }

    public LineDisplayInformationEvent(String eventSource)
    {
        this();
        // If the source is rejected with PropertyValidationException, the exception is swallowed
        // and the event is still built.
        try
        {
            setEventSource(eventSource);
        }
        catch (PropertyValidationException e)
        { // Ignored
        }
    }

    @Override
    public int getRows()
    {
        // For example, an event made with the no-argument constructor returns 0 here until setRows
        // is called.
        return (rows != null ? rows.intValue() : 0);
    }

    @Override
    public void setRows(int rows)
    {
        this.rows = rows;
    }

    @Override
    public int getColumns()
    {
        return (columns != null ? columns.intValue() : 0);
    }

    @Override
    public void setColumns(int columns)
    {
        this.columns = columns;
    }

    /**
     * Returns the shared constant, whose name and namespace match the root element annotation.
     */
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}
