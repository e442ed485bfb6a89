/*
 * Runs UIExecuteOSCommandAction through the AbstractUIActionTest harness. It re-declares the
 * inherited null-input, missing-input and serialization tests, and runs the real command java
 * -version to check the outputs the action records.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import org.testng.annotations.Test;

/**
 * Test for the UIExecuteOSCommandAction class
 * 
 */
@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
public class UIExecuteOSCommandActionTest extends AbstractUIActionTest {

    /**
     * @see AbstractUIActionTest#getActionInstance()
     */
    @Override
    protected IUIAction getActionInstance() {

        return new UIExecuteOSCommandAction();

    }

    /**
     * @see AbstractUIActionTest#testSerialization()
     */
    @Override
    public void testSerialization() {

        // Each of these overrides only calls the superclass test, so their behaviour lives
        // entirely in AbstractUIActionTest.
        super.testSerialization();

    }

    /**
     * @see AbstractUIActionTest#testNullOutputDataException()
     */
    @Override
    public void testNullOutputDataException() {

        super.testNullOutputDataException();

    }

    /**
     * @see AbstractUIActionTest#testNullInputDataException()
     */
    @Override
    public void testNullInputDataException() {

        super.testNullInputDataException();

    }

    /**
     * @see AbstractUIActionTest#testMissingInputDataException()
     */
    @Override
    public void testMissingInputDataException() {

        super.testMissingInputDataException();

    }

    public void testChainedExpressions() throws Exception {

        IApplicationProcessData inputData = new ApplicationProcessData();
        // The command goes in under the data type lorvemex.coreUI.Command, with String as its
        // value type.
        inputData.setData(
                new ApplicationProcessDataType(
                        "lorvemex.coreUI.Command",
                        String.class.getName()),
                "java -version");

        IApplicationProcessData outputData = new ApplicationProcessData();
        IApplicationProcessOutcome outcome = executeAction(
                inputData,
                outputData);

        assertEquals(
                "Outcome should be success",
                CoreUIOutcomes.SUCCESS_OUTCOME,
                outcome);

        // The action must have written data, not just returned success.
        assertNotNull(outputData);
        assertTrue(outputData.containsAnyData());

        // java -version prints its version text to standard error, so the error stream only has to
        // be non-null, while standard output must be exactly the empty string.
        String errOutput = (String) outputData
                .getData(UIExecuteOSCommandAction.COMMAND_ERROR_DATA);
        assertNotNull(errOutput);

        String output = (String) outputData
                .getData(UIExecuteOSCommandAction.COMMAND_OUT_DATA);
        assertNotNull(output);
        assertEquals("", output);

        // The exit code is read with a plain string key; a zero Integer means the process ended
        // normally.
        Integer exitCode = (Integer) outputData
                .getData("lorvemex.coreUI.ExitCode");
        assertNotNull(exitCode);
        assertEquals(new Integer(0), exitCode);
    }
}
