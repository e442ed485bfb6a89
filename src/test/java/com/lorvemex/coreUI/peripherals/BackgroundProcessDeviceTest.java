/*
 * Checks that a background-process device reports online once opened and goes offline some time
 * after it is closed. The test first sets up an in-memory JNDI context and registers packages. It
 * then opens, claims, releases and closes the device, and waits before the last check.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.utilities.PackageDeployerUtil;

import javax.naming.NamingException;

import junit.framework.TestCase;

public class BackgroundProcessDeviceTest extends TestCase {

   public void testStart() {
      try {
         InMemoryJNDIInitialiser.init();
      } catch (NamingException e) {
         e.printStackTrace();
         // A JNDI setup failure fails the test at once rather than going on without a naming
         // context.
         assertTrue(false);
      }
      PackageDeployerUtil.registerPackages();

      try {
         System.out.println("Creating device...");
         TestBackgroundDevice testDevice = new TestBackgroundDevice();

         System.out.println("Opening device...");
         testDevice.open();
         System.out.println("Device opened...");
         assertTrue(testDevice.getOnline());

         testDevice.claim(1000L);
         testDevice.release();
         testDevice.close();

         // Waits about ten seconds in one-second steps, ignoring interrupts, so the device has
         // time to go offline before the final check.
         for (int i = 0; i < 10; i++) {
            try {
               Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
         }
         assertFalse(testDevice.getOnline());
      } catch (DeviceException e) {
         e.printStackTrace();
         fail();
      }
   }

   /**
    * A minimal concrete device that starts its background thread before the inherited open logic
    * and supplies a fixed model name.
    */
   public class TestBackgroundDevice extends BackgroundProcessDevice {

      @Override
      protected boolean openDevice() throws DeviceException {
         startThread("Test/TestBackgroundDevice",3000);
         return super.openDevice();
      }

      public String getModel() {
         return "TestBackgroundDevice";
      }
   }
}
