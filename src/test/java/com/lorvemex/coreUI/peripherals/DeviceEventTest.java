/*
 * Round-trips a device event through XML and checks that its properties survive. testSerialize is
 * a template: subclasses override createEvent1, setProperties, createEvent2 and compareProperties
 * to add their own event type and properties. The serialise, deserialise and compare steps stay
 * here.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import junit.framework.TestCase;

public class DeviceEventTest extends TestCase {

   /**
    * Expected values shared by setProperties and compareProperties. Subclasses overwrite eventType
    * and eventName in createEvent1, which runs before the comparison reads them.
    */
   String eventType = "None";
   String eventName = "The Event Name";
   String eventSource = "";

   public void testSerialize() {

      // Create the event and set its properties
      IDeviceEvent deviceEvent1 = createEvent1();
      try {
         setProperties(deviceEvent1);
      } catch (PropertyValidationException pve) {
         fail("PropertyValidationException not expected " + pve);
      }

      // Serialise to xml
      String xml = null;
      try {
         xml = XMLSerializerUtil.getInstance().getXML(deviceEvent1);
      } catch (XMLSerializationException xse) {
         fail("XMLSerializationException on getXML() " + xse);
      }

      // Recreate the event from the xml
      IDeviceEvent deviceEvent2 = createEvent2();
      try {
         // The object returned by the deserialiser replaces the instance from createEvent2, so
         // only the XML content decides what gets compared.
         deviceEvent2 = (IDeviceEvent)XMLDeserializerUtil.getInstance().createFromXML(xml);
      } catch (XMLParseException xse) {
         fail("XMLParseException on setXML() " + xse);
      }

      compareProperties(deviceEvent2);
   }

   protected IDeviceEvent createEvent1() {
      return new DeviceEvent(eventType, eventName);
   }

   protected IDeviceEvent createEvent2() {
      return new DeviceEvent(null, null);
   }

   protected void setProperties(IDeviceEvent deviceEvent) throws PropertyValidationException {
      deviceEvent.setEventSource(eventSource);
   }

   protected void compareProperties(IDeviceEvent deviceEvent) {
      // Checks the deserialised event against these field values rather than against the first
      // event, so only what passed through XML counts.
      assertEquals("eventType property should match", deviceEvent.getEventType(), eventType);
      assertEquals("eventName property should match", deviceEvent.getEventName(), eventName);
      assertEquals("eventSource property should match", deviceEvent.getEventSource(), eventSource);
   }
}
