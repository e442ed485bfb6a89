/*
 * Runs PanelElementTest's string-property checks on BatteryIndicatorElement, with one test for
 * each of its five image URL properties. The element class is set up once before the tests and
 * torn down after them, and alwaysRun makes both run even when tests are selected by group.
 */
package com.lorvemex.coreUI.pageDefinition;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class BatteryIndicatorElementTest extends PanelElementTest {

    @BeforeClass(alwaysRun = true)
    protected void initialise() throws Exception {
        // Hands the element class and the "CoreUI" value to the superclass setup before any
        // property test runs.
        super.initialise(BatteryIndicatorElement.class, "CoreUI");
    }

    @AfterClass(alwaysRun = true)
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * acPowerImageURL property test.
     */
    public void testACPowerImageURLProperty() throws Exception {
        validateStringProperty("acPowerImageURL");
    }

    /**
     * percent75ImageURL property test.
     */
    public void testPercent75ImageURLProperty() throws Exception {
        validateStringProperty("percent75ImageURL");
    }

    /**
     * percent50ImageURL property test.
     */
    public void testPercent50ImageURLProperty() throws Exception {
        validateStringProperty("percent50ImageURL");
    }

    /**
     * percent25ImageURL property test.
     */
    public void testPercent25ImageURLProperty() throws Exception {
        validateStringProperty("percent25ImageURL");
    }

    /**
     * percent0ImageURL property test.
     */
    public void testPercent0ImageURLProperty() throws Exception {
        validateStringProperty("percent0ImageURL");
    }
}
