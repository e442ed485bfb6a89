/*
 * Checks that UIClearValuesAction writes a null value into the output for every data item present
 * in the input, so the output holds as many keys as the input but no values. Each test builds
 * fresh input and output data, runs the action through executeAction from AbstractUIActionTest,
 * and then inspects the output's entry count and values.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;

import org.testng.annotations.Test;

/**
 * Test for the UIClearValuesAction class
 * 
 */
public class UIClearValuesActionTest extends AbstractUIActionTest {

    /**
     * @see AbstractUIActionTest#getActionInstance()
     */
    @Override
    protected IUIAction getActionInstance() {

        return new UIClearValuesAction();

    }

    /**
     * Tests to ensure that it can cope with no input data. 
     */
    @Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
    public void testNoInputs() {

        IApplicationProcessData inputData = new ApplicationProcessData();
        ApplicationProcessData outputData = new ApplicationProcessData();

        // With nothing in the input, the action must still return normally and leave the output
        // empty.
        executeAction(inputData, outputData);

        try {

            assertEquals(
                    "Should be zero entries.",
                    outputData.getValues().size(),
                    0);

        }
        catch (ApplicationProcessException e) {

            // assertFalse on true always fails, which turns the checked
            // ApplicationProcessException from getValues into a test failure.
            assertFalse("Should not error.", true);

        }

    }

    /**
     * Tests to ensure that it can clear the value of a data item. 
     */
    @Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
    public void testSingleInput() {

        try {

            IApplicationProcessData inputData = new ApplicationProcessData();
            ApplicationProcessData outputData = new ApplicationProcessData();

            // The value TestProcessId does not affect the result; only the presence of the
            // PROCESS_ID_DATA key matters.
            inputData.setData(CoreUIDataTypes.PROCESS_ID_DATA, "TestProcessId");

            executeAction(inputData, outputData);

            // Counting entries separates a key cleared to null from a key that was never written:
            // one input item must give exactly one output entry, and the next assert requires its
            // value to be null.
            assertEquals(
                    "Should be one entry.",
                    outputData.getValues().size(),
                    1);
            assertNull(
                    "Should be null.",
                    outputData.getData(CoreUIDataTypes.PROCESS_ID_DATA));

        }
        catch (ApplicationProcessException e) {

            assertFalse("Should not error.", true);

        }

    }

    /**
     * Tests to ensure that it can clear the values of multiple data items.
     */
    @Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
    public void testMultipleInputs() {

        try {

            IApplicationProcessData inputData = new ApplicationProcessData();
            ApplicationProcessData outputData = new ApplicationProcessData();

            // Two distinct keys go in, so two null-valued entries are expected out, one per key.
            inputData.setData(CoreUIDataTypes.PROCESS_ID_DATA, "TestProcessId");
            inputData.setData(CoreUIDataTypes.STATE_ID_DATA, "TestStateId");

            executeAction(inputData, outputData);

            assertEquals(
                    "Should be two entries.",
                    outputData.getValues().size(),
                    2);
            assertNull(
                    "Should be null.",
                    outputData.getData(CoreUIDataTypes.PROCESS_ID_DATA));
            assertNull(
                    "Should be null.",
                    outputData.getData(CoreUIDataTypes.STATE_ID_DATA));

        }
        catch (ApplicationProcessException e) {
            
            assertFalse("Should not error.", true);
            
        }

    }

}
