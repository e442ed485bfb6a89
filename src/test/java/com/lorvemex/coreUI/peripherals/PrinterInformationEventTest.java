/*
 * Extends the printer status round-trip test with printer information: document support,
 * capabilities and per-station print widths. Through the inheritance chain, the event also carries
 * the base event fields, the device status values and the LID_OPEN printer status. All of these
 * are set and compared before the checks here.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.printer.IPrinter;
import com.lorvemex.coreUI.peripherals.printer.IPrinterInformationEvent;
import com.lorvemex.coreUI.peripherals.printer.PrinterInformationEvent;

import java.util.EnumSet;

public class PrinterInformationEventTest extends PrinterStatusEventTest {

   /**
    * A subset of the document support flags and the full set of capabilities, so both a partial
    * set and every value must survive serialisation.
    */
   private EnumSet<IPrinter.DocumentSupport> documentSupport = 
         EnumSet.of(IPrinter.DocumentSupport.DOCUMENT_PRINT,
                    IPrinter.DocumentSupport.DOCUMENT_FLIP,
                    IPrinter.DocumentSupport.DOCUMENT_READER);
   private EnumSet<IPrinter.PrinterCapabilities> printerCapabilities = 
         EnumSet.allOf(IPrinter.PrinterCapabilities.class);

   @Override
   protected IDeviceEvent createEvent1() {
      eventType = "PrinterInformationEventType";
      eventName = "PrinterInformation";
      return new PrinterInformationEvent();      
   }
   
   @Override
   protected IDeviceEvent createEvent2() {
      return new PrinterInformationEvent();      
   }
   
   @Override
   protected void setProperties(IDeviceEvent deviceEvent) throws PropertyValidationException {
      super.setProperties(deviceEvent);
      ((IPrinterInformationEvent)deviceEvent).setDocumentSupport(documentSupport);
      ((IPrinterInformationEvent)deviceEvent).setPrinterCapabilities(printerCapabilities);
      ((IPrinterInformationEvent)deviceEvent).setPrintWidth(IPrinter.Station.RECEIPT, 44);
      ((IPrinterInformationEvent)deviceEvent).setPrintWidth(IPrinter.Station.DOCUMENT, 60);
   }
   
   @Override
   protected void compareProperties(IDeviceEvent deviceEvent) {
      super.compareProperties(deviceEvent);
      
      // EnumSet equality compares members, so the order in which flags were added does not matter.
      if( !((IPrinterInformationEvent)deviceEvent).getDocumentSupport().equals(documentSupport) ) {
         fail("DocumentSupport is different");
      }
      
      if( !((IPrinterInformationEvent)deviceEvent).getPrinterCapabilities().equals(printerCapabilities) ) {
         fail("PrinterCapabilities is different");
      }
      
      if( ((IPrinterInformationEvent)deviceEvent).getPrintWidth(IPrinter.Station.RECEIPT) != 44 ) {
         fail("PrintWidth R is different");
      }
      
      if( ((IPrinterInformationEvent)deviceEvent).getPrintWidth(IPrinter.Station.DOCUMENT) != 60 ) {
         fail("PrintWidth D is different");
      }
      
      // The audit station was never given a width, so after the round trip it must read 0.
      if( ((IPrinterInformationEvent)deviceEvent).getPrintWidth(IPrinter.Station.AUDIT) != 0 ) {
         fail("PrintWidth A is different");
      }
   }
}
