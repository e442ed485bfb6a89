package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.SerializationFunctions;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.IOException;

import junit.framework.TestCase;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * This is an abstract test case for the {@link IUIAction} interface.
 *
 */
public abstract class AbstractUIActionTest extends TestCase
{
    /**
     * Recreated before each test so no state carries over between test methods.
     */
    private IUIAction action = null;

    /**
     * Annotated for both JUnit 3, through the override, and TestNG, through BeforeMethod, so
     * either runner prepares the action.
     */
    @Override
    @BeforeMethod(alwaysRun = true)
    protected void setUp() throws Exception
    {
        action = getActionInstance();
    }

    @Override
    @AfterMethod(alwaysRun = true)
    protected void tearDown() throws Exception
    {
        action = null;
    }

    /**
     * An abstract method that returns a new instance of the {@link IUIAction} with which to test.
     * @return the new instance. The return value cannot be null. 
     */
    protected abstract IUIAction getActionInstance();

    /**
     * This method is a convenience function for executing the action without needing to 
     * handle the various checked exceptions thrown by the interface. Any checked exception
     * thrown will cause the current running test to fail.  
     *
     * @param inputData an instance of IApplicationProcessData of any value.
     * @param outputData an instance of IApplicationProcessData that can be written too.
     * @return the outcome of the action.
     */
    protected IApplicationProcessOutcome executeAction( IApplicationProcessData inputData, IApplicationProcessData outputData )
    {
        try
        {
            return getAction().execute( inputData, outputData);
        }
        catch (ApplicationProcessException e)
        {
            e.printStackTrace();
            // Turns any checked failure into a test failure; the null return after it is reached
            // only if fail does not throw.
            fail( "An exception should not be thrown when the execute method is called" );
        }
        return null;

    }

    /**
     * This method is a convenience function for executing the action. All checked exceptions are
     * forwarded on. 
     *
     * @param inputData an instance of IApplicationProcessData of any value.
     * @param outputData an instance of IApplicationProcessData that can be written too.
     * @return the outcome of the action.
     * @throws UIProcessException a checked exception.
     * @throws ApplicationProcessException a checked exception.
     */
    protected IApplicationProcessOutcome executeActionWithException( IApplicationProcessData inputData, IApplicationProcessData outputData ) throws UIProcessException, ApplicationProcessException
    {
        return getAction().execute( inputData, outputData );
    }
    /**
     * Gets the current action instance that is being tested.
     * @return the action instance.
     */
    protected IUIAction getAction()
    {
        return action;
    }

    /**
     * Tests that the action is Serializable. This does not mean that the action
     * is useable, it only tests that the action can be Serialized and Deserialized.
     */
    @Test(enabled=false,groups={"com.lorvemex.core.test.categories.Continuous"})
    public void testSerialization()
    {
        try
        {
            // Serialises the field instance, so the round trip needs setUp to have run first.
            byte[] bytes = SerializationFunctions.serializeObject( this.action );

            // The local variable hides the field; the assertion checks the deserialised copy and
            // not the original.
            IUIAction action = (IUIAction) SerializationFunctions.deserializeObject( bytes );

            assertNotNull( "The action should not be null after deserialization", action );
        }
        catch (IOException e)
        {
            e.printStackTrace();
            fail( "An exception should not be thrown when serializing or deserializing the action" );
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
            fail( "An exception should not be thrown when serializing or deserializing the action" );
        }
    }
    /**
     * All of these base checks are disabled under TestNG; subclasses that want them run them by
     * overriding and calling super.
     */
    @Test(enabled=false,groups={"com.lorvemex.core.test.categories.Continuous"})

    public void testNullOutputDataException()
    {
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = null;

        try{
            // A null output must raise ApplicationProcessException; a normal return fails the
            // test.
            getAction().execute( inputData, outputData);
        
            fail( "An exception should be thrown when the execute method is provided with null output data");
        }
        catch( ApplicationProcessException e) {
            //Success!
        }
    }

    @Test(enabled=false,groups={"com.lorvemex.core.test.categories.Continuous"})

    public void testNullInputDataException()
    {
        IApplicationProcessData inputData = null;
        IApplicationProcessData outputData = new ApplicationProcessData();

        try{
            // Together with the failure-outcome variant below, this lets an action either throw or
            // return FAIL_OUTCOME for null input, depending on which test a subclass enables.
            getAction().execute( inputData, outputData);
        
            fail( "An exception should be thrown when the execute method is provided with null input data");
        }
        catch( ApplicationProcessException e) {
            //Success!
        }
    }
    
    @Test(enabled=false,groups={"com.lorvemex.core.test.categories.Continuous"})

    public void testNullInputDataFailure() throws UIProcessException, ApplicationProcessException
    {
        IApplicationProcessData inputData = null;
        IApplicationProcessData outputData = new ApplicationProcessData();

        IApplicationProcessOutcome outcome = getAction().execute( inputData, outputData );

        assertEquals( "Fail outcome expected when the execute method is provided with null input data",
                        CoreUIOutcomes.FAIL_OUTCOME, outcome );
    }

    @Test(enabled=false,groups={"com.lorvemex.core.test.categories.Continuous"})

    public void testMissingInputDataException()
    {
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();

        try{
            // Empty but non-null data stands for the case where every mandatory input is missing.
            getAction().execute( inputData, outputData);
        
            fail( "An exception should be thrown when the execute method is not provided with any mandatory input parameters");
        }
        catch( ApplicationProcessException e) {
            //Success!
        }
    }

    @Test(enabled=false,groups={"com.lorvemex.core.test.categories.Continuous"})

    public void testMissingInputDataFailure() throws UIProcessException, ApplicationProcessException
    {
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();

        IApplicationProcessOutcome outcome = getAction().execute( inputData, outputData );

        assertEquals( "Fail outcome expected when the execute method is not provided with any mandatory input parameters", 
                        CoreUIOutcomes.FAIL_OUTCOME, outcome );
    }

}
