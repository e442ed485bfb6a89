package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.utilities.TextResourceReader;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreUI.actions.DataSessionManagementType;
import com.lorvemex.coreUI.actions.UICloseViewAction;
import com.lorvemex.coreUI.processes.definitions.DummyUIProcessDefinitionServer;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefinitionServer;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.processes.definitions.UIActionDef;
import com.lorvemex.coreUI.processes.definitions.UIStateDef;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;

/**
 * A test case for the ui process class.
 */
public class UIProcessTest extends TestCase
{
    /**
     * The valid ui process definition.
     */
    private IUIProcessDef processDef = null;
    
    /**
     * The process definition that points to an unknown state class.
     */
    private IUIProcessDef invalidClassProcessDef = null;

    /**
     * A second definition read from the same invalid-class XML as invalidClassProcessDef, but
     * deserialised separately so the two tests never share one definition object.
     */
    private IUIProcessDef invalidClass2ProcessDef = null;
    
    /**
     * The server that should be utilised by the process for retrieving it's
     * definition from. 
     */
    private IUIProcessDefinitionServer processDefServer = null;
    
    /**
     * The server that should be used for getting the definition for a process with 
     * a invalid class name.
     */
    private IUIProcessDefinitionServer invalidClassProcessDefServer = null;
    
    /**
     * Definition server wrapping invalidClass2ProcessDef; it is rebuilt in setUp like the other
     * servers, so each test starts with a fresh one.
     */
    private IUIProcessDefinitionServer invalidClass2ProcessDefServer = null;
    
    /**
     * The view that should be set on the process.
     */
    private IProcessView processView = null;
    
	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	@BeforeMethod(alwaysRun = true)
	protected void setUp() throws Exception
    {
        super.setUp();

        // Packages must be registered before any XML is deserialised, since the deserialiser is
        // only used after this call.
        PackageDeployerUtil.registerPackages();

        String xml = TextResourceReader.readFile("com/lorvemex/coreUI/processes/SimpleUIProcess_1.0.xml");
        // The cast assumes the resource's root element deserialises to an IUIProcessDef; if it
        // does not, a ClassCastException fails setUp and so every test in the class.
        processDef = (IUIProcessDef)XMLDeserializerUtil.getInstance().createFromXML(xml);
        processDefServer = new DummyUIProcessDefinitionServer(this.processDef);

        xml = TextResourceReader.readFile("com/lorvemex/coreUI/processes/InvalidClassUIProcess_1.0.xml");
        invalidClassProcessDef = (IUIProcessDef)XMLDeserializerUtil.getInstance().createFromXML(xml);
        invalidClassProcessDefServer = new DummyUIProcessDefinitionServer(this.invalidClassProcessDef);

        // This reuses the xml string still holding the invalid-class file, so the second
        // definition has the same content as the first but is a separate instance.
        invalidClass2ProcessDef = (IUIProcessDef)XMLDeserializerUtil.getInstance().createFromXML(xml);
        invalidClass2ProcessDefServer = new DummyUIProcessDefinitionServer(this.invalidClass2ProcessDef);
        
        // The mock view records the state it was given, which the tests read back through
        // getState().
        processView = new MockProcessView();
    }

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	@Override
	protected void tearDown() throws Exception
    {
        // Every field is cleared after each test so no definition, server or view is carried from
        // one test into the next.
        super.tearDown();
        
        processDef = null;
        processDefServer = null;
        invalidClassProcessDef = null;
        invalidClassProcessDefServer = null;
        invalidClass2ProcessDef = null;
        invalidClass2ProcessDefServer = null;
        processView = null;

    }

	/**
	 * Method for testing that a ui process can be started and it's
	 * first state is entered.
	 */
	public void testStartProcess()
	{
        IUIProcess process = new UIProcess();

        try
        {
            process.setDefinition(processDef);
            process.setView(processView);
            
            // Starting the process enters its first state, and every later assertion depends on
            // that.
            process.start(new ApplicationProcessData());
            
            assertNotNull("Process current state should be set.", 
            		process.lastStateEntered());
            // The cast works only because the definition's first state is built as a
            // MockUIPromptState; a different class there would end in a ClassCastException.
            assertTrue("Enter state should have been called on the first state.",
            		((MockUIPromptState)process.lastStateEntered()).isEnterStateCalled());
            assertNotNull("State should be set on the view.", 
            		((MockProcessView)processView).getState());
            assertEquals("View state should equal the process current state.",
            		((MockProcessView)processView).getState(), process.lastStateEntered());
            // "State1" must match the state ID given as first in SimpleUIProcess_1.0.xml.
            assertEquals("The first state should have been loaded", 
            		"State1", process.lastStateEntered().getStateID());
        }
        catch(ApplicationProcessException e)
        {
        	// The trace is printed before the forced failure so the cause of an unexpected error
        	// still shows up in the test output.
        	e.printStackTrace();
        	//An exception should not have been thrown.
        	assertFalse("Should not error on process start. ", true);
        }
	}

	/**
	 * Method for testing that a ui process can be created correctly.
	 */
	public void testUIProcess()
	{
        IUIProcess process = new UIProcess();
        
        assertNull("Current State should be null.", process.lastStateEntered());
        // assertNotSame compares references, not content, so it passes even for an empty ID that
        // is a different String object from the "" literal.
        assertNotSame("Process instance id should not be blank.", 
        		process.getProcessInstanceID(), "");
        // A new process with no definition is expected to report an empty name, not null.
        assertEquals("Process name should be blank.", process.getProcessName(), "");
        assertNull("View should be null.", process.getView());
	}

	/**
	 * Method for testing that a ui process can have it's definition set,
	 * this should result in all the actions and states being added to the process.
	 */
	public void testSetDefinition()
	{
        IUIProcess process = new UIProcess();
        try
        {
        	process.setDefinition(processDef);
        }
        catch(UIProcessException e)
        {
        	//An exception should not have been thrown.
        	assertFalse("Should not error.", true);
        }
        
        // The name comes from the definition in SimpleUIProcess_1.0.xml.
        assertEquals("Simple Process", process.getProcessName());
	}

	/**
	 * Method for testing that the ui process properties can be initialised
	 * once started.
	 */
	public void testInitialise()
	{
	}

	/**
	 * Method for testing that a process can have it's definition server set.
	 */
	public void testSetUIProcessDefinitionServer()
	{
		//There is no get method for the definition server, so there is nothing to test here
	}

	/**
	 * Method for testing the view can be set on the process.
	 * In reality this is the responsibility of the controller, the process
	 * performs no actions on the view except to refer to it from a state.
	 */
	public void testSetView()
	{
		//Nothing happens when this is called except for the view being set, 
		//so there is nothing to test here.
	}

	/**
	 * Method for testing the current state is remembered.
	 * A Ui process should default to no current state being set.
	 */
	public void testGetCurrentState()
	{
	}

	/**
	 * Method for testing the view can be retrieved from the process.
	 */
	public void testGetView()
	{
	}

	/**
	 * Method for testing the state can be changed by specifying the state id
	 * of a state that will result in the new state becoming the current state,
	 * and any previously entered states will be exited.
	 */
	public void testChangeStateString()
	{
        IUIProcess process = new UIProcess();
        
        try
        {
            process.setDefinition(processDef);
            process.setView(processView);

            process.start(new ApplicationProcessData());
            
            // The result is not checked, so this test only proves that starting does not throw.
            process.lastStateEntered();
        }
        catch(ApplicationProcessException e)
        {
        	//An exception should not have been thrown.
        	e.printStackTrace();
        	assertFalse("Should not error on change state to valid state. ", true);
        }
	}

	/**
	 * Method for testing the state can be changed by specifying a ui state that will 
	 * become the current state, and any previously entered states will be exited.
	 */
	public void testChangeStateIUIState()
	{
        IUIProcess process = new UIProcess();

        try
        {
            process.setDefinition(processDef);
            process.setView(processView);

            process.start(new ApplicationProcessData());
            
            IUIState firstState = process.lastStateEntered();
            
            IUIStateDef stateDef = new UIStateDef();
            // The state needs a definition with a URL before changeState, because the view is then
            // given this state.
            stateDef.setUrl("Test/Test");
            IUIState newState = new MockUIPromptState();
            newState.setDefinition(stateDef);
            // A null first argument is accepted here; the change is driven only by the state
            // object itself.
            process.changeState(null, newState);
            
            assertNotNull(process.lastStateEntered());
            assertEquals(newState, process.lastStateEntered());
            // assertNotSame checks identity, so this passes as long as the new state is a
            // different object from the one entered at start.
            assertNotSame("New state should not equal the first state.",
            		firstState, process.lastStateEntered());
            assertTrue("Enter state should have been called on the new state.",
            		((MockUIPromptState)process.lastStateEntered()).isEnterStateCalled());
            assertNotNull("State should be set on the view.", 
            		((MockProcessView)processView).getState());
            assertEquals("View state should equal the process current state.",
            		((MockProcessView)processView).getState(), process.lastStateEntered());
        }
        catch(ApplicationProcessException e)
        {
        	//An exception should not have been thrown.
        	e.printStackTrace();
        	assertFalse("Should not error on change state to valid state. ", true);
        }
	}
	
	/**
	 * Tests to check that an exception is thrown when the process is
	 * started when it does not have any properties.
	 */
	public void testBlankProcessException()
	{
        IUIProcess process = new UIProcess();
        
        try
        {
            //Process is missing it's ref to definition server and view, 
        	//until this is set an exception should be thrown.
            process.start(new ApplicationProcessData());
            // This line is reached only if start did not throw, and it makes the test fail.
            assertFalse("Expected exception not thrown", true);
        }
        catch(ApplicationProcessException e)
        {
        	//An exception should have been thrown
        }
	}
	
	/**
	 * Tests to check that an exception is thrown if the process is started
	 * with no definition server set on the process.
	 */
	public void testNoDefinitionServerException()
	{
        IUIProcess process = new UIProcess();
        
        try
        {
            // A definition is set but the view is left unset, so start must fail.
            process.setDefinition(processDef);
            //Process is missing it's ref to definition server and view, 
        	//until this is set an exception should be thrown.
        }
        catch(UIProcessException e)
        {
        	e.printStackTrace();
        	assertFalse("Unexpected exception thrown", true);
        }
        
        try
        {
            // The exception is expected from start, not from setDefinition, which is why the two
            // calls are wrapped in separate try blocks.
            process.start(new ApplicationProcessData());
            assertFalse("Expected exception not thrown", true);
        }
        catch(ApplicationProcessException e)
        {
        	//An exception should have been thrown
        }
	}
	
	/**
	 * Tests to check that an exception is thrown if the process is started
	 * with no view set on the process (Note, the process is set with a
	 * definition.)
	 */
	public void testNoViewException()
	{
        IUIProcess process = new UIProcess();
        
        try
        {
            // A view is never set here, so start is expected to reject the process.
            process.setDefinition(processDef);
            //Process is missing it's view, 
        	//until this is set an exception should be thrown.
        }
        catch(UIProcessException e)
        {
        	e.printStackTrace();
        	assertFalse("Unexpected exception thrown", true);
        }
        
        try
        {
            process.start(new ApplicationProcessData());
            assertFalse("Expected exception not thrown", true);
        }
        catch(ApplicationProcessException e)
        {
        	//An exception should have been thrown
        }
	}
	
	/**
	 * A process called by an action that makes a new data access session ends that session again
	 * when its start fails (here for want of a view), so the caller's session is current after.
	 */
	public void testFailedStartEndsNewSession() throws Exception
	{
        UIActionDef callingActionDef = new UIActionDef();
        callingActionDef.getMetaData().setDataSessionManagementType(DataSessionManagementType.MAKE_NEW_SESSION);
        UICloseViewAction callingAction = new UICloseViewAction();
        callingAction.setDefinition(callingActionDef);
        IUIProcess process = new UIProcess();
        process.setDefinition(processDef);
        process.setCallingAction(callingAction);

        IDataAccessSession callerSession = DataAccessContext.openSession();
        try
        {
            try
            {
                process.start(new ApplicationProcessData());
                fail("Expected exception not thrown");
            }
            catch(ApplicationProcessException e)
            {
            }
            assertSame("The caller's session should be current again.", callerSession, DataAccessContext.getCurrentSession());

            try
            {
                process.start();
                fail("Expected exception not thrown");
            }
            catch(ApplicationProcessException e)
            {
            }
            assertSame("The caller's session should be current again.", callerSession, DataAccessContext.getCurrentSession());
        }
        finally
        {
            callerSession.close();
        }
	}
	
	/**
	 * Tests to check that an exception is thrown if the process has a state
	 * that has an unknown class name.
	 */
	public void testInvalidStateClassnameException()
	{
        IUIProcess process = new UIProcess();
        
        try
        {
            // An unknown state class must not be rejected while the definition is set; the error
            // is expected only once the process starts.
            process.setDefinition(invalidClassProcessDef);
        }
        catch(UIProcessException e)
        {
        	e.printStackTrace();
        	assertFalse("Unexpected exception thrown", true);
        }
        
        try
        {
            // No view is set either, so this test passes whichever of the two problems start
            // reports first.
            process.start(new ApplicationProcessData());
            assertFalse("Expected exception not thrown", true);
        }
        catch(ApplicationProcessException e)
        {
        	//An exception should have been thrown
        }
	}

	/**
	 * Tests to check that an exception is thrown when changing to a state
	 * of the invalid class process definition.
	 */
	public void testInvalidState2ClassnameException()
	{
        IUIProcess process = new UIProcess();
        
        try
        {
        	// This definition is built from the invalid-class XML, so the process is expected to
        	// fail at start or when moving to State2.
        	process.setDefinition(invalidClass2ProcessDef);
        	process.setView(processView);
        	
        	process.start(new ApplicationProcessData());
        	// A UIProcessException from getState or changeState counts as a failure; only a
        	// broader ApplicationProcessException is the expected result.
        	IUIState state = process.getState(null, "State2");
            process.changeState(null, state);
            assertFalse("Expected exception not thrown", true);
        }
        catch(UIProcessException e)
        {
        	e.printStackTrace();
        	assertFalse("Unexpected exception thrown", true);
        }
        catch(ApplicationProcessException e)
        {
        	//An exception should have been thrown
        }
	}

	/**
	 * Tests to check, that an exception is thrown if the Prompt state
	 * attempts to change to an unknown state.
	 */
	public void testUnknownStateException()
	{
        IUIProcess process = new UIProcess();
        
        try
        {
        	process.setDefinition(processDef);
        	process.setView(processView);
        	
        	process.start(new ApplicationProcessData());
 
        	// "StateUnknown" is an ID that does not appear in the definition, so looking it up or
        	// changing to it must fail with an ApplicationProcessException that is not a
        	// UIProcessException.
        	IUIState state = process.getState(null, "StateUnknown");
            process.changeState(null, state);
            assertFalse("Expected exception not thrown", true);
        }
        catch(UIProcessException e)
        {
        	e.printStackTrace();
        	//An exception should not have been thrown
        	assertFalse("Unexpected exception thrown", true);
        }
        catch(ApplicationProcessException e)
        {
        	//An exception should have been thrown
        }
	}
}
