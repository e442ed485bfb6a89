/*
 * Defines a device-data event that JAXB serializes by field under the core namespace. The
 * no-argument constructor fills in a default event type and name, and subclasses use the protected
 * constructor to pass their own. The setEventSource override rejects null with a validation error
 * before handing the value to the parent. toString appends that source to the parent's text.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.events.Event;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This event represents data from a device.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "deviceEvent", namespace = "http://www.lorvemex.com/core")
public class DeviceEvent extends Event implements IDeviceEvent
{
    public static final String ENTITY_NAME = "deviceEvent";
    /**
     * Returned by getEntityQName; each subclass in this package declares its own.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    private static final long serialVersionUID = 1L;
    public static final String DEVICE_EVENT_TYPE = "DeviceEventType";
    public static final String DEVICE_EVENT = "DeviceEvent";

    public DeviceEvent()
    {
        // Default type and name, used when no subclass passes its own.
        super(DEVICE_EVENT_TYPE, DEVICE_EVENT);
    }

    protected DeviceEvent(String eventType, String eventName)
    {
        super(eventType, eventName);
    }

    public DeviceEvent(String eventType, String eventName, String eventSource)
    {
        super(eventType, eventName, eventSource);
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

    @Override
    public String toString()
    {
        return super.toString() + " source=" + this.getEventSource();
    }

    @Override
    public void setEventSource(String eventSource) throws PropertyValidationException
    {
        if (eventSource == null)
        {
            // Null is refused so the parent only receives a non-null source; the subclasses'
            // constructors in this package catch this and carry on.
            throw new PropertyValidationException("eventSource", eventSource, "CannotBeNull", "CANNOT_BE_NULL");
        }
        super.setEventSource(eventSource);
    }
}
