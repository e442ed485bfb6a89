package com.lorvemex.coreUI.processes;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.processes.definitions.UIActionDef;
import com.lorvemex.coreUI.processes.definitions.UIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIStateDef;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.states.UIPromptState;
import com.lorvemex.coreUI.views.IProcessView;

import junit.framework.TestCase;

/**
 * A test case for the prompt state process state class.
 */
public class UIPromptStateTest extends TestCase
{
    /**
     * A simple ui state definition.
     */
    private IUIStateDef simpleStateDef = null;
    
    /**
     * The mocked process view.
     */
    private IProcessView processView = null;
    
	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception
    {
        super.setUp();
        
        // Packages are registered so the named state class can be resolved later.
        PackageDeployerUtil.registerPackages();
        
        simpleStateDef = new UIStateDef();
        // This class name is stored in the definition but is not used to build the state; each
        // test creates its state object directly.
        simpleStateDef.setClassName("com.lorvemex.coreUI.processes.MockUIState");
        simpleStateDef.setStateID("State1");
        simpleStateDef.setName("State 1");
        simpleStateDef.setUrl("/SimpleProcess/State1");
        IUIEventLinkDef linkDef = new UIEventLinkDef();
        linkDef.setEvent("OK");
        linkDef.setLinkID("OK");
        linkDef.setToActionID("Action1");
        // The link is keyed by its event name, "OK", which is how an incoming "OK" event finds
        // Action1.
        simpleStateDef.getLinkMap().put("OK", linkDef);
        
        // A fresh mock view for each test keeps the prompt recorded by one test out of the next.
        processView = new MockProcessView();
    }

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	@Override
	protected void tearDown() throws Exception
    {
        super.tearDown();
        
        simpleStateDef = null;
        processView = null;
    }

	/**
	 * Method for testing that the ui state is initialised correctly,
	 * and that a blank state has no data and it's id and name is blank.
	 */
	public void testUIState()
	{
        IUIState state = new UIPromptState();
        
        // Output data must exist even before a definition is set, so callers never have to check
        // it for null.
        assertNotNull("Data should not be null.", state.getOutputData());
        assertEquals("State ID should be blank.", "", state.getStateID());
        assertEquals("State Name should be blank.", "", state.getStateName());
	}

	/**
	 * Method for testing that the ui state can have it's definition 
	 * set on it.  
	 */
	public void testSetDefinition()
	{
        IUIState state = new UIPromptState();

        try
        {
        	state.setDefinition(simpleStateDef);
        }
        catch(UIProcessException e)
        {
        	//An exception should not have been thrown.
        	assertFalse("Should not error.", true);
        }
        
        assertNotNull("Data should not be null.", state.getOutputData());
        assertEquals("State ID should be set.", "State1", state.getStateID());
        assertEquals("State Name should be set.", "State 1", state.getStateName());
	}

	/**
	 * Method for testing when a ui state has been entered the states process property 
	 * is initialised with the data, and the prompt is created.
	 */
	public void testEnterState()
	{
        IUIState state = new MockUIPromptState();

        try
        {
        	IUIProcess process = new UIProcess();
        	// The state reaches the view through its process, so the view has to be set on the
        	// process before the state is entered.
        	process.setView(processView);

        	state.setProcess(process);
        	state.setDefinition(simpleStateDef);
        	
            // A null argument is accepted on entry.
            state.enterState(null);
            
            assertTrue("Prompt should be initialised.", 
            		((MockUIPromptState)state).isInitialisePromptCalled());

        }
        catch(UIProcessException e)
        {
        	e.printStackTrace();
        	//An exception should not have been thrown.
        	assertFalse("Should not error.", true);
        }
	}

	/**
	 * Method for testing when a ui state leaves, that the current prompt is removed
	 * from the ui view process state.  Note that a state should not be reentered
	 * without being destroyed first.
	 */
	public void testLeaveState()
	{
        IUIState state = new MockUIPromptState();

        try
        {
        	 IUIProcess process = new UIProcess();
        	process.setView(processView);

          	state.setProcess(process);
        	state.setDefinition(simpleStateDef);
        	
        	state.enterState(null);
            // Leaving must come after entering; the test further down shows that leaving without
            // entering throws.
            state.leaveState(null);
            
            assertTrue("Prompt should be destroyed.", 
        	((MockPrompt)((MockProcessView)processView).getMockPrompt()).isDestroyPromptCalled());
        	
        }
        catch(UIProcessException e)
        {
        	//An exception should not have been thrown.
        	assertFalse("Should not error.", true);
        }
	}

	/**
	 * Method for testing a prompt event has been received from the prompt and the
	 * ui state has resulted in an action being executed.  Note, unknown events should
	 * result in disabled behaviour i.e. no exception should be thrown.
	 */
	public void testProcessPromptEvent()
	{
        IUIState state = new MockUIPromptState();

        try
        {
        	IUIActionDef actionDef = new UIActionDef();
        	actionDef.setActionID("Action1");
        	
        	IUIProcess process = new MockUIProcess();
        	IUIProcessDef processDef = new UIProcessDef();
        	// This definition is empty; the action is added straight into the mock's map on the
        	// next line.
        	process.setDefinition(processDef);
        	((MockUIProcess)process).getActionDefs().put("Action1", actionDef);
        	process.setView(processView);

        	state.setProcess(process);
        	state.setDefinition(simpleStateDef);
        	
        	state.enterState(null);

            IPrompt prompt = ((MockProcessView)processView).getMockPrompt();
            
            //Note mock prompts only allow 1 prompt listener
            IEvent event = new UIActionEvent("OK");
            ((MockPrompt)prompt).getPromptListeners()[0].event(prompt, event);
            
            assertNotNull("Action should have been created.",
            		((MockUIProcess)process).getLastAction());
            assertTrue("Execute work should have been called.",
            		((MockUIProcess)process).getLastAction().isExecuteWorkCalled());

        }
        catch(UIProcessException e)
        {
        	//An exception should not have been thrown.
        	assertFalse("Should not error.", true);
        }
        
	    //Check that an unknown event does not create an action
        try
        {
        	IUIActionDef actionDef = new UIActionDef();
        	actionDef.setActionID("Action1");
        	
        	// This is a new mock process, so getLastAction starts out null and any action created
        	// here would come from the unknown event.
        	IUIProcess process = new MockUIProcess();
        	((MockUIProcess)process).getActionDefs().put("Action1", actionDef);
        	process.setView(processView);

        	state.setProcess(process);
        	state.setDefinition(simpleStateDef);
        	
        	state.enterState(null);

            IPrompt prompt = ((MockProcessView)processView).getMockPrompt();
            
            //Note mock prompts only allow 1 prompt listener
            IEvent event = new UIActionEvent("UNKNOWN");
            ((MockPrompt)prompt).getPromptListeners()[0].event(prompt, event);
            
            assertNull("Action should not have been created.",
            		((MockUIProcess)process).getLastAction());

        }
        catch(UIProcessException e)
        {
        	//An exception should not have been thrown.
        	assertFalse("Should not error.", true);
        }
	}
	
	/**
	 * Tests to check that an exception is thrown when leave state is called
	 * without a corresponding enter state being called first.
	 */
	public void testLeaveStateNoEnterException()
	{
		IUIState state = new MockUIPromptState();
    	IUIProcess process = new UIProcess();
        try
        {
            process.setView(processView);
            state.setProcess(process);
            state.setDefinition(simpleStateDef);
            // leaveState is called without enterState, which has to throw a UIProcessException.
            state.leaveState(null);
            assertFalse("Expected exception not thrown", true);
        }
        catch(UIProcessException e)
        {
        	//An exception should have been thrown
        }
	}
	
	/**
	 * Tests to check that an exception is thrown when the state is left
	 * without having been entered.
	 */
	public void testUnknownEventException()
	{
        IUIState state = new MockUIPromptState();
        IUIProcess process = new UIProcess();
        
        try
        {
        	process.setView(processView);
        	state.setProcess(process);
        	state.setDefinition(simpleStateDef);
        	
            // Apart from its name, this test repeats the leave-without-enter case above.
            state.leaveState(null);
            assertFalse("Expected exception not thrown", true);
        }
        catch(UIProcessException e)
        {
        	//An exception should have been thrown
        }
	}
}
