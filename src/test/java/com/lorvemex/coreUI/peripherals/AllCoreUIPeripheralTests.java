/*
 * Gathers the JUnit 3 peripheral event, device and list test classes into one named suite so they
 * run together.
 */
package com.lorvemex.coreUI.peripherals;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * JUnit test suite
 */
public class AllCoreUIPeripheralTests {

   /**
    * JUnit 3 runners find this static method by name, so a test class left out here is not run
    * through this suite.
    */
   public static Test suite() {
      TestSuite suite = new TestSuite(
            "Test for com.lorvemex.coreUI.peripherals");
      suite.addTestSuite(BackgroundProcessDeviceTest.class);
      suite.addTestSuite(DeviceEventTest.class);
      suite.addTestSuite(DeviceStatusEventTest.class);
      suite.addTestSuite(MagneticStripeDataEventTest.class);
      suite.addTestSuite(PrinterInformationEventTest.class);
      suite.addTestSuite(PrinterStatusEventTest.class);
      suite.addTestSuite(SerializableEntityListTest.class);
      return suite;
   }
}
