/*
 * Extends PanelElementTest and points initialise at WlanIndicatorElement, so every panel test, and
 * everything PanelElementTest inherits, reruns against the WLAN indicator. The six tests added
 * here check the image URL string properties used for wired, for 75, 50, 25 and 0 percent, and for
 * disconnected.
 */
package com.lorvemex.coreUI.pageDefinition;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Tests for the WLAN indicator element.
 */
@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class WlanIndicatorElementTest
        extends PanelElementTest
{
    @Override
    @BeforeClass(alwaysRun = true)
    protected void initialise()
            throws Exception
    {
        // Retargets all inherited property tests at WlanIndicatorElement.
        super.initialise(WlanIndicatorElement.class, "CoreUI");
    }

    @Override
    @AfterClass(alwaysRun = true)
    protected void tearDown()
            throws Exception
    {
        // Only delegates, keeping the after-class hook for this class.
        super.tearDown();
    }

    public void testWiredImageURLProperty()
            throws Exception
    {
        validateStringProperty("wiredImageURL");
    }

    public void testPercent75ImageURLProperty()
            throws Exception
    {
        validateStringProperty("percent75ImageURL");
    }

    public void testPercent50ImageURLProperty()
            throws Exception
    {
        validateStringProperty("percent50ImageURL");
    }

    public void testPercent25ImageURLProperty()
            throws Exception
    {
        validateStringProperty("percent25ImageURL");
    }

    public void testPercent0URLImageProperty()
            throws Exception
    {
        // The string argument, percent0ImageURL, is the property checked, whatever the method name
        // says.
        validateStringProperty("percent0ImageURL");
    }

    public void testDisconnectedImageURLProperty()
            throws Exception
    {
        validateStringProperty("disconnectedImageURL");
    }
}
