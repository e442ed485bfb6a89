/*
 * Runs the inherited XML round-trip test on a magnetic stripe data event. It sets tracks 1 and 2,
 * then after deserialising checks all four tracks and the card type.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent;
import com.lorvemex.coreUI.peripherals.msr.MagneticStripeDataEvent;

public class MagneticStripeDataEventTest extends DeviceEventTest {

   @Override
   protected IDeviceEvent createEvent1() {
      eventType = "MagneticStripeDataEventType";
      eventName = "MagneticStripeData";      
      return new MagneticStripeDataEvent();       
   }
   
   @Override
   protected IDeviceEvent createEvent2() {
      return new MagneticStripeDataEvent();       
   }
   
   @Override
   protected void setProperties(IDeviceEvent deviceEvent) throws PropertyValidationException {
      super.setProperties(deviceEvent);
      
      ((IMagneticStripeDataEvent)deviceEvent).setTrack1Data("I'm Track 1");
      ((IMagneticStripeDataEvent)deviceEvent).setTrack2Data("I'm Track 2");
   }
   
   @Override
   protected void compareProperties(IDeviceEvent deviceEvent) {
      super.compareProperties(deviceEvent);

      // The type is never set in setProperties, so CARD here is the value the event carries after
      // the round trip.
      assertEquals("type property should match", ((IMagneticStripeDataEvent)deviceEvent).getType(), IMagneticStripeDataEvent.Type.CARD);
      assertEquals("track1 property should match", "I'm Track 1", ((IMagneticStripeDataEvent)deviceEvent).getTrack1Data());
      assertEquals("track2 property should match", "I'm Track 2", ((IMagneticStripeDataEvent)deviceEvent).getTrack2Data());
      // Tracks 3 and 4 are never set and must come back as empty strings, not null.
      assertEquals("track3 property should match", "", ((IMagneticStripeDataEvent)deviceEvent).getTrack3Data());
      assertEquals("track4 property should match", "", ((IMagneticStripeDataEvent)deviceEvent).getTrack4Data());
   }
}
