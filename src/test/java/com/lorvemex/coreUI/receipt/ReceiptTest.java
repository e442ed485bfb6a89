package com.lorvemex.coreUI.receipt;

import com.lorvemex.core.AbstractEntityTest;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 *
 * This class contains unit tests for the {@link Receipt} entity class.
 *
 *
 */
@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class ReceiptTest extends AbstractEntityTest
{

    /**
     * Runs before any test in the class, with alwaysRun so group filtering cannot skip setup.
     */
    @BeforeClass(alwaysRun = true)
    protected void initialise() throws Exception
    {
        // Binds the shared entity checks to Receipt, with metadata from the named package.
        super.initialise(Receipt.class, "Core - UI Base Implementation");
    }

    /**
     * @see com.lorvemex.core.AbstractEntityTest#tearDown()
     */
    @AfterClass(alwaysRun = true)
    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * Script to validate the "type" property methods for the Receipt class.
     *
     * @throws Exception
     *             for any exception encountered running the script.
     */
    public void testTypeProperty() throws Exception
    {
        validateStringProperty("type");
    }

    /**
     * Script to validate the "lines" property methods for the Receipt class.
     *
     * @throws Exception
     *             for any exception encountered running the script.
     */
    public void testLinesProperty() throws Exception
    {
        // The lines property is a collection, so it is only marked as tested rather than put
        // through a typed value round-trip.
        testedProperty("lines");
    }

}
