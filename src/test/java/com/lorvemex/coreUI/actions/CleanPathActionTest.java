/*
 * Tests CleanPathAction through the shared AbstractUIActionTest checks plus one path-cleaning
 * case. In that case, the action's output under PATH_DATA must equal the result of the platform
 * command executor's cleanPath for the same input.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.os.command.OSCommandExecutorFactory;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import org.testng.annotations.Test;

/**
 * Tests CleanPathAction.
 * <br>
 */
@Test(groups={"com.lorvemex.core.test.categories.Continuous"})
public class CleanPathActionTest extends AbstractUIActionTest
{

    // A new action is created in every setUp, so no state carries over between test methods.
    @Override
    protected IUIAction getActionInstance()
    {
        return new CleanPathAction();
    }

    // The overrides only delegate to the base class; declaring them here places them under this
    // class's @Test annotation, whereas the base declarations carry enabled=false.
    @Override
    public void testSerialization()
    {
        super.testSerialization();
    }

    @Override
    public void testNullOutputDataException()
    {
        super.testNullOutputDataException();
    }

    @Override
    public void testNullInputDataException()
    {
        super.testNullInputDataException();
    }

    @Override
    public void testMissingInputDataException()
    {
        super.testMissingInputDataException();
    }

    /**
     * Test the action with a path containing mixed separators.
     * @throws Exception 
     */
    public void testCleanPathExpressions() throws Exception
    {
        // Mixes backslashes and a forward slash, including an adjacent "/\" pair, so the cleaning
        // has more than one separator style to normalise.
        String pathToBeCleaned = "C:\\Temp/\\thisIsATest";
        // The expected value comes from the platform executor rather than a fixed string, so the
        // test checks that the action matches the platform's cleaning on whichever OS runs it.
        String expectedPath = OSCommandExecutorFactory.getInstance().cleanPath(pathToBeCleaned);
        
        IApplicationProcessData inputData = new ApplicationProcessData();
        inputData.setData(CleanPathAction.PATH_DATA, pathToBeCleaned);
        IApplicationProcessData outputData = new ApplicationProcessData();

        // executeAction turns any ApplicationProcessException into a test failure instead of
        // propagating it.
        IApplicationProcessOutcome outcome = executeAction( inputData, outputData );
        
        assertEquals( "Outcome should be success", CoreUIOutcomes.SUCCESS_OUTCOME, outcome );

        assertNotNull( outputData );
        assertTrue( outputData.containsAnyData() );
        
        // The action writes its result under the same PATH_DATA key that it reads its input from.
        String outputPath = (String)outputData.getData(CleanPathAction.PATH_DATA);
        
        assertNotNull(outputPath);
        assertEquals(expectedPath, outputPath);
    }
}
