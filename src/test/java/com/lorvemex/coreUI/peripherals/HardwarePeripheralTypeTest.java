/*
 * Checks the string properties of the hardware peripheral type entity through the shared helper,
 * each with its own length limit: name 100, type 30 and className 50.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.AbstractEntityTest;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class HardwarePeripheralTypeTest extends AbstractEntityTest {

   /**
    * Runs once before any property test, so the helpers know which entity class and module they
    * are testing.
    */
   @BeforeClass(alwaysRun = true)
   protected void initialise() throws Exception {
      super.initialise(HardwarePeripheralType.class, "Core - UI Base Implementation");
   }

   public void testNameProperty() throws Exception {
      validateStringProperty("name", 100);
   }

   public void testTypeProperty() throws Exception {
      validateStringProperty("type", 30);
   }

   public void testClassNameProperty() throws Exception {
      validateStringProperty("className", 50);
   }
}
