/*
 * Round-trips an event-raised entry through XML and back, including a nested event object with a
 * type and name. It then reserializes the copy and compares both the XML texts and each field.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.events.Event;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

public class EventRaisedEntryTest
  extends XMLTestCase
{

    static
    {
        PackageDeployerTest.registerPackages();
    }

    public void testMarshall()
        throws Exception
    {
        EventRaisedEntry lEntry = new EventRaisedEntry("1");
        lEntry.setDelay(12345L);
        lEntry.setName("Entry1");
        // The nested event is built separately and attached, so the round trip also covers
        // serializing an object held inside the entry.
        IEvent lEvent = new Event();
        lEvent.setEventType("type");
        lEvent.setEventName("name");
        lEntry.setEvent(lEvent);
        lEntry.setStateID("StateID1");
        lEntry.setProcessID("ProcessID1");

        IXMLSerializerUtil lSerial = XMLSerializerUtil.getInstance();
        String lXML = lSerial.getXML(lEntry);
        IXMLDeserializerUtil lDeser = XMLDeserializerUtil.getInstance();
        IEventRaisedEntry lTestEntry = (IEventRaisedEntry) lDeser.createFromXML(lXML);

        String lXML2 = lSerial.getXML(lTestEntry);
        assertXMLEqual(lXML, lXML2);

        assertEquals(lEntry.getDelay(), lTestEntry.getDelay());
        assertEquals(lEntry.getName(), lTestEntry.getName());
        // The event is compared through its name and type rather than as a whole, so the check
        // does not depend on how the event type defines equals.
        assertEquals(lEntry.getEvent().getEventName(), lTestEntry.getEvent().getEventName());
        assertEquals(lEntry.getEvent().getEventType(), lTestEntry.getEvent().getEventType());
        assertEquals(lEntry.getProcessID(), lTestEntry.getProcessID());
        assertEquals(lEntry.getStateID(), lTestEntry.getStateID());

    }
}
