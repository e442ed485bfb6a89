package com.lorvemex.coreUI.processes;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.processes.definitions.UIActionDef;
import com.lorvemex.coreUI.processes.definitions.UIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.UIStateDef;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.ISelectionPrompt;
import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.states.UISelectionState;
import com.lorvemex.coreUI.views.IProcessView;

import junit.framework.TestCase;

/**
 * A test case for prompts used in a selection state.
 */
public class UISelectionStateTest extends TestCase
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
        
        simpleStateDef = new UIStateDef();
        // This class name is stored in the definition but is not used to build the state; each
        // test creates its state object directly.
        simpleStateDef.setClassName("com.lorvemex.coreUI.processes.MockUISelectionState");
        simpleStateDef.setStateID("State1");
        simpleStateDef.setName("State 1");
        simpleStateDef.setUrl("/SimpleProcess/SelectionState");
        IUIEventLinkDef linkDef = new UIEventLinkDef();
        linkDef.setEvent("OK");
        linkDef.setLinkID("OK");
        linkDef.setToActionID("Action1");
        // The link is keyed by its event name, so an "OK" event maps to Action1.
        simpleStateDef.getLinkMap().put("OK", linkDef);
        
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
	 * Method for testing a prompt event has been received from the prompt and the
	 * ui state has resulted in an action being executed.
	 */
	public void testProcessPromptEvent()
	{
        // This uses a prompt state, not a selection state, so it covers the link to action path
        // with the selection state's definition.
        IUIState state = new MockUIPromptState();

        try
        {
        	IUIActionDef actionDef = new UIActionDef();
        	actionDef.setActionID("Action1");
        	
        	IUIProcess process = new MockUIProcess();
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
        catch(PropertyValidationException e)
        {
            // PropertyValidationException has to be caught separately because it is not a
            // UIProcessException.
            assertFalse("Should not error.", true);
        }
        
	}

	/**
	 * Method for testing that entering a selection state loads the list
	 * and sets it on a selection prompt.
	 */
	public void testEnterState()
	{
        IUIState state = new MockUISelectionState();

        try
        {
        	IUIProcess process = new MockUIProcess();
        	process.setView(processView);

        	state.setProcess(process);
        	state.setDefinition(simpleStateDef);
        	
            // Entering a selection state must load the list before the prompt is shown.
            state.enterState(null);
            
            assertTrue("Load list should have been called.",
            		((MockUISelectionState)state).isLoadListCalled());
            IPrompt prompt = ((MockProcessView)processView).getMockPrompt();
            // The view's prompt has to be a selection prompt for the list to be set on it.
            assertTrue("Prompt should be instance selection prompt.",
            		prompt instanceof ISelectionPrompt);
            assertNotNull("List should be set on prompt.", 
            		((MockSelectionPrompt)prompt).getList());

        }
        catch(UIProcessException e)
        {
        	//An exception should not have been thrown.
        	assertFalse("Should not error.", true);
        }
	}
	
	/**
	 * Method for testing that a previous page event creates no action and
	 * keeps the list on the prompt.
	 */
	public void testPreviousPage()
	{
        IUIState state = new MockUISelectionState();

        try
        {
        	IUIActionDef actionDef = new UIActionDef();
        	actionDef.setActionID("Action1");
        	
        	IUIProcess process = new MockUIProcess();
        	((MockUIProcess)process).getActionDefs().put("Action1", actionDef);
        	process.setView(processView);

        	state.setProcess(process);
        	state.setDefinition(simpleStateDef);
        	
        	state.enterState(null);

            IPrompt prompt = ((MockProcessView)processView).getMockPrompt();
            
            //Note mock prompts only allow 1 prompt listener
            IEvent event = new UIActionEvent(UISelectionState.PREVIOUS_PAGE_EVENT);
            ((MockPrompt)prompt).getPromptListeners()[0].event(prompt, event);
            
            assertNull("Action should not have been created.",
            		((MockUIProcess)process).getLastAction());
            assertTrue("Prompt should be instance selection prompt.",
            		prompt instanceof ISelectionPrompt);
            // After paging, the prompt still has to hold a list.
            assertNotNull("List should be set on prompt.", 
            		((MockSelectionPrompt)prompt).getList());

        }
        catch(UIProcessException e)
        {
        	//An exception should not have been thrown.
        	assertFalse("Should not error.", true);
        }
        catch(PropertyValidationException e)
        {
        	//An exception should not have been thrown.
        	assertFalse("Should not error.", true);
        }
	}
	
	/**
	 * Method for testing that a next page event creates no action and
	 * keeps the list on the prompt.
	 */
	public void testNextPage()
	{
        IUIState state = new MockUISelectionState();

        try
        {
        	IUIActionDef actionDef = new UIActionDef();
        	actionDef.setActionID("Action1");
        	
        	IUIProcess process = new MockUIProcess();
        	((MockUIProcess)process).getActionDefs().put("Action1", actionDef);
        	process.setView(processView);

        	state.setProcess(process);
        	state.setDefinition(simpleStateDef);
        	
        	state.enterState(null);

            IPrompt prompt = ((MockProcessView)processView).getMockPrompt();
            
            //Note mock prompts only allow 1 prompt listener
            IEvent event = new UIActionEvent(UISelectionState.NEXT_PAGE_EVENT);
            ((MockPrompt)prompt).getPromptListeners()[0].event(prompt, event);
            
            assertNull("Action should not have been created.",
            		((MockUIProcess)process).getLastAction());
            assertTrue("Prompt should be instance selection prompt.",
            		prompt instanceof ISelectionPrompt);
            assertNotNull("List should be set on prompt.", 
            		((MockSelectionPrompt)prompt).getList());

        }
        catch(UIProcessException e)
        {
        	//An exception should not have been thrown.
        	assertFalse("Should not error.", true);
        }
        catch(PropertyValidationException e)
        {
        	//An exception should not have been thrown.
        	assertFalse("Should not error.", true);
        }
	}
}
