/*
 * Checks the hardware peripheral type key entity with the shared entity-test helpers: the type
 * string property with its limit of 30, and the components array.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.AbstractEntityTest;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class HardwarePeripheralTypeKeyTest extends AbstractEntityTest {

   @BeforeClass(alwaysRun = true)
   protected void initialise() throws Exception {
      super.initialise(HardwarePeripheralTypeKey.class, "Core - UI Base Implementation");
   }

   public void testTypeProperty() throws Exception {
      validateStringProperty("type", 30);
   }

   public void testComponentsProperty() throws Exception {
      testedProperty("components");

      assertNotNull(((HardwarePeripheralTypeKey) getTestedEntity()).getComponents());
      // The key is expected to have exactly one component.
      assertEquals(1, ((HardwarePeripheralTypeKey) getTestedEntity()).getComponents().length);
   }
}
