/*
 * Runs the inherited XML round-trip test on a device status event, adding the open, online and
 * error-code values to the properties that are set and compared.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.PropertyValidationException;

public class DeviceStatusEventTest extends DeviceEventTest {

   boolean open = true;
   boolean online = false;
   int errorCode = 99;

   @Override
   protected IDeviceEvent createEvent1() {
      // Set here because DeviceStatusEvent is built with no arguments, and the base comparison
      // expects these type and name values after the round trip.
      eventType = "DeviceStatusEventType";
      eventName = "DeviceStatus";
      return new DeviceStatusEvent();
   }

   @Override
   protected IDeviceEvent createEvent2() {
      return new DeviceStatusEvent();
   }

   @Override
   protected void setProperties(IDeviceEvent deviceEvent) throws PropertyValidationException {
      // Base properties are set first, so the event source also goes through the round trip.
      super.setProperties(deviceEvent);

      ((IDeviceStatusEvent)deviceEvent).setOpen(open);
      ((IDeviceStatusEvent)deviceEvent).setOnline(online);
      ((IDeviceStatusEvent)deviceEvent).setErrorCode(errorCode);
   }

   @Override
   protected void compareProperties(IDeviceEvent deviceEvent) {
      super.compareProperties(deviceEvent);

      assertEquals("open property should match", ((IDeviceStatusEvent)deviceEvent).getOpen(), open);
      assertEquals("online property should match", ((IDeviceStatusEvent)deviceEvent).getOnline(), online);
      assertEquals("errorCode property should match", ((IDeviceStatusEvent)deviceEvent).getErrorCode(), errorCode);
   }
}
