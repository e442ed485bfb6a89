/*
 * Extends the device status round-trip test with a set of printer status flags. The printer status
 * event therefore carries the base event fields, the open, online and error-code values, and the
 * status flags through XML.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.printer.IPrinter;
import com.lorvemex.coreUI.peripherals.printer.IPrinterStatusEvent;
import com.lorvemex.coreUI.peripherals.printer.PrinterStatusEvent;

import java.util.EnumSet;

public class PrinterStatusEventTest extends DeviceStatusEventTest {
   
   /**
    * A single-flag set, which the deserialised event must match exactly.
    */
   EnumSet<IPrinter.Status> printerStatus = EnumSet.of(IPrinter.Status.LID_OPEN);
   
   @Override
   protected IDeviceEvent createEvent1() {
      eventType = "PrinterStatusEventType";
      eventName = "PrinterStatus";
      return new PrinterStatusEvent();      
   }
   
   @Override
   protected IDeviceEvent createEvent2() {
      return new PrinterStatusEvent();      
   }
   
   @Override
   protected void setProperties(IDeviceEvent deviceEvent) throws PropertyValidationException {
      super.setProperties(deviceEvent);
      ((IPrinterStatusEvent)deviceEvent).setStatus(printerStatus);
   }
   
   @Override
   protected void compareProperties(IDeviceEvent deviceEvent) {
      super.compareProperties(deviceEvent);
      // Set equality needs exactly the same members, so an extra or missing status flag fails the
      // test.
      if( ((IPrinterStatusEvent)deviceEvent).getStatus().equals(printerStatus) ) {
         System.out.println("Status is ok");
      } else { 
         fail("Status is different");
      }
   }
}
