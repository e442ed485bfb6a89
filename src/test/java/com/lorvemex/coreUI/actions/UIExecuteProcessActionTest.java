/*
 * Tests UIExecuteProcessAction by running execute on an action whose definition names process id
 * "Test", each time with fresh, empty input and output data, then reading back what the mock
 * process and mock process runner recorded. testProcessEnding checks that the current process has
 * its state changed to null and SUCCESS recorded as its end outcome. The starting tests check that
 * the runner was asked to start a process and which process id and window id it received. The id
 * comes from the definition, or from EXECUTE_PROCESS_ID_DATA in the input when the definition's id
 * is blank. setUp calls forceSuccess(true) on the mock runner before every test.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.MockUIProcess;
import com.lorvemex.coreUI.processes.MockUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIExecuteProcessActionDef;
import com.lorvemex.coreUI.processes.definitions.UIExecuteProcessActionDef;
import com.lorvemex.coreUI.states.IUIState;

public class UIExecuteProcessActionTest extends AbstractUIBuiltInActionTest
{
	@Override
	protected void setUp() throws Exception 
	{
		// Runs before the next line reads the view's process runner; a runner that is not a
		// MockUIProcessRunner makes that cast throw ClassCastException.
		super.setUp();
		((MockUIProcessRunner)getView().getProcessRunner()).forceSuccess(true);
	}


	@Override
	protected void tearDown() throws Exception 
	{
		super.tearDown();
	}


	/**
	 * Wires the action with the process, state and definition passed in, setting all three before
	 * returning it so execute never sees a half-set action.
	 */
	@Override
	protected IUIAction getBuiltInActionInstance(IUIProcess process, IUIState state, IUIActionDef definition) 
	{
		UIExecuteProcessAction action = new UIExecuteProcessAction();
		action.setProcess(process);
    	action.setState(state);
    	action.setDefinition(definition);
    	
		return action;
	}


	/**
	 * The id "Test" is the value the starting tests expect at the runner. A
	 * PropertyValidationException is only printed and the definition is still returned, so a
	 * rejected id shows up later as a failed assertion, not here.
	 */
	@Override
	protected IUIActionDef createActionDefinition() 
	{
		IUIExecuteProcessActionDef def = new UIExecuteProcessActionDef();
		
		try 
		{
			def.setExecuteProcessId("Test");
		} 
		catch (PropertyValidationException e) 
		{
			e.printStackTrace();
		}
		
		return def;
	}
	
	/**
	 * The null check before execute shows that any end outcome seen afterwards was set by this one
	 * call; afterwards the state must be null and the outcome SUCCESS.
	 */
	public void testProcessEnding()
	{
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		try 
		{
			assertNull("Process Outcome on the process should be null.", ((MockUIProcess)getProcess()).getEndOutcome());
			
			getActionInstance().execute(inputData, outputData);
			
			assertTrue("Change state should have been called.", ((MockUIProcess)getProcess()).isChangeStateCalled());
			
			assertNull("State on the process should be null.", ((MockUIProcess)getProcess()).getState());
			
			assertEquals("Process Outcome on the process should be Success.", ((MockUIProcess)getProcess()).getEndOutcome(), CoreUIOutcomes.SUCCESS_OUTCOME);
		} 
		catch (UIProcessException e) 
		{
			e.printStackTrace();
			// assertFalse with true always fails, so either checked exception becomes a test
			// failure after its stack trace is printed.
			assertFalse("Should not error", true);
		} catch (ApplicationProcessException e) 
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
	}
	
	/**
	 * PROCESS_ID_DATA in the process state data holds "ProcessIdData", yet the runner must receive
	 * "Test", so the started id is the definition's and not the one in the state data.
	 */
	public void testProcessStarting()
	{
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		try 
		{	
			((MockUIProcess)getProcess()).getProcessStateData().setData(CoreUIDataTypes.PROCESS_ID_DATA, "ProcessIdData");
			
			getActionInstance().execute(inputData, outputData);
			
			assertTrue("Start should have been called on the UIProcessRunner.", 
					((MockUIProcessRunner)getProcess().getView().getProcessRunner()).startProcessCalled);
			
			assertEquals("Process Id should be 'Test'", "Test", 
					((MockUIProcessRunner)getProcess().getView().getProcessRunner()).processId);
			
			IApplicationProcessData inputData2 = ((MockUIProcessRunner)getProcess().getView().getProcessRunner()).inputData;
			
		} 
		catch (UIProcessException e) 
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		} catch (ApplicationProcessException e) 
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
	}
	
	/**
	 * The window id set on the current process must be the one handed to the runner with the start
	 * request.
	 */
	public void testProcessStartingWithWindowId()
	{
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		try 
		{	
			((MockUIProcess)getProcess()).getProcessStateData().setData(CoreUIDataTypes.PROCESS_ID_DATA, "ProcessIdData");
			((MockUIProcess)getProcess()).setWindowId("TestWindow");
			
			getActionInstance().execute(inputData, outputData);
			
			assertTrue("Start should have been called on the UIProcessRunner.", 
					((MockUIProcessRunner)getProcess().getView().getProcessRunner()).startProcessCalled);
			
			assertEquals("Process Id should be 'Test'", "Test", 
					((MockUIProcessRunner)getProcess().getView().getProcessRunner()).processId);
			
			IApplicationProcessData inputData2 = ((MockUIProcessRunner)getProcess().getView().getProcessRunner()).inputData;
			
			assertEquals("Process should retain the window Id of the previous.", "TestWindow", 
					((MockUIProcessRunner)getProcess().getView().getProcessRunner()).windowId);
			
		} 
		catch (UIProcessException e) 
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		} catch (ApplicationProcessException e) 
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
	}
	
	/**
	 * With the definition's id blanked, the runner must get "PassedIn", the value put in the input
	 * data under EXECUTE_PROCESS_ID_DATA.
	 */
	public void testPassedInIdBlankDefProcessStarting()
	{
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		try 
		{	
			inputData.setData(CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA, "PassedIn");	
			
			getBlankProcessIdActionInstance().execute(inputData, outputData);
			
			assertTrue("Start should have been called on the UIProcessRunner.", 
					((MockUIProcessRunner)getProcess().getView().getProcessRunner()).startProcessCalled);
			
			assertEquals("Process Id should be 'PassedIn'", "PassedIn", 
					((MockUIProcessRunner)getProcess().getView().getProcessRunner()).processId);
			
		} 
		catch (UIProcessException e) 
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		} catch (ApplicationProcessException e) 
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
	}
	
	/**
	 * Nothing is put in the input data here, so "Test" at the runner comes from the definition.
	 */
	public void testPassedInIdProcessStarting()
	{
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		try 
		{	
			getActionInstance().execute(inputData, outputData);
			
			assertTrue("Start should have been called on the UIProcessRunner.", 
					((MockUIProcessRunner)getProcess().getView().getProcessRunner()).startProcessCalled);
			
			assertEquals("Process Id should be 'Test'", "Test", 
					((MockUIProcessRunner)getProcess().getView().getProcessRunner()).processId);		
		} 
		catch (UIProcessException e) 
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		} catch (ApplicationProcessException e) 
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
	}
	
	/**
	 * Edits the definition of the action from getActionInstance in place and returns that same
	 * action. If the empty id is rejected it returns null, and the caller's execute then throws
	 * NullPointerException, which neither catch block in the tests handles.
	 */
	private IUIBuiltInAction getBlankProcessIdActionInstance()
	{
		IUIBuiltInAction action = (IUIBuiltInAction)getActionInstance();
		
		try 
		{
			((IUIExecuteProcessActionDef)action.getDefinition()).setExecuteProcessId("");
			return action;
		} 
		catch (PropertyValidationException e) 
		{
			e.printStackTrace();
			return null;
		}
	}
}
