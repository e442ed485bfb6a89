/*
 * Unit tests for the ReceiptLine entity that run on the AbstractEntityTest helpers. A class-level
 * setup binds the helper to ReceiptLine, and a class-level teardown releases it. Each test checks
 * one property through the validator for its type: string for text, font, style and colour; int
 * for characterSet, startRow and startColumn; boolean for endOfLine; and object for alignment.
 */
package com.lorvemex.coreUI.receipt;

import com.lorvemex.core.AbstractEntityTest;
import com.lorvemex.coreUI.print.Alignment;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * This class contains unit tests for the {@link ReceiptLine} entity class.
 *
 */

@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class ReceiptLineTest extends AbstractEntityTest
{

    /**
     * alwaysRun makes setup run whatever groups are selected, so every test method finds the
     * helper already bound to ReceiptLine.
     */
    @BeforeClass(alwaysRun = true)
    protected void initialise() throws Exception
    {
        super.initialise(ReceiptLine.class, "Core - UI Base Implementation");

    }

    /**
     * @see com.lorvemex.core.AbstractEntityTest#tearDown()
     */

    @AfterClass(alwaysRun = true)
    @Override
    protected void tearDown() throws Exception
    {
        // alwaysRun on teardown releases the helper even if tests in the class fail.
        super.tearDown();
    }

    public void testTextProperty() throws Exception
    {
        validateStringProperty("text");
    }

    public void testFontProperty() throws Exception
    {
        validateStringProperty("font");
    }

    public void testStyleProperty() throws Exception
    {
        validateStringProperty("style");
    }

    public void testColourProperty() throws Exception
    {
        validateStringProperty("colour");
    }

    public void testAlignmentProperty() throws Exception
    {
        Alignment value;
        // CENTRE is the sample value given to the object validator, since alignment has no string
        // or number validator.
        value = Alignment.CENTRE;
        validateObjectProperty("alignment", value);
    }

    public void testCharacterSetProperty() throws Exception
    {
        validateIntProperty("characterSet");
    }

    public void testStartRowProperty() throws Exception
    {
        validateIntProperty("startRow");
    }

    public void testStartColumnProperty() throws Exception
    {
        validateIntProperty("startColumn");
    }

    public void testEndOfLineProperty() throws Exception
    {
        validateBooleanProperty("endOfLine");
    }

}
