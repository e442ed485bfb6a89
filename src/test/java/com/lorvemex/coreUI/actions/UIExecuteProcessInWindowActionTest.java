/*
 * Tests UIExecuteProcessInWindowAction with a definition that names process "Test" and window
 * "TestWindow". Each test runs execute with fresh input and output data and then inspects the mock
 * process and mock runner. If the current process is not given the definition's window id, the
 * action must neither change its state nor set an end outcome. If it carries that same window id,
 * the process is ended with SUCCESS, as in UIExecuteProcessActionTest. The starting tests check
 * the process id and window id the runner receives, taken from the definition or, when the
 * definition's value is blank, from EXECUTE_PROCESS_ID_DATA or WINDOW_ID_DATA in the input. setUp
 * calls forceSuccess(true) on the mock runner before each test.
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
import com.lorvemex.coreUI.processes.definitions.IUIExecuteProcessInWindowActionDef;
import com.lorvemex.coreUI.processes.definitions.UIExecuteProcessInWindowActionDef;
import com.lorvemex.coreUI.states.IUIState;

public class UIExecuteProcessInWindowActionTest extends AbstractUIBuiltInActionTest
{
	@Override
	protected void setUp() throws Exception 
	{
		// Must come before the next line, which reads the view's runner; any runner other than
		// MockUIProcessRunner fails that cast.
		super.setUp();
		((MockUIProcessRunner)getView().getProcessRunner()).forceSuccess(true);
	}


	@Override
	protected void tearDown() throws Exception 
	{
		super.tearDown();
	}


	/**
	 * Sets process, state and definition on the new action before it is returned, so execute
	 * always runs on a fully wired action.
	 */
	@Override
	protected IUIAction getBuiltInActionInstance(IUIProcess process, IUIState state, IUIActionDef definition) 
	{
		UIExecuteProcessInWindowAction action = new UIExecuteProcessInWindowAction();
		action.setProcess(process);
    	action.setState(state);
    	action.setDefinition(definition);
    	
		return action;
	}


	/**
	 * Both ids are set inside one try, so if the process id is rejected the window id is never
	 * set. The exception is only printed and the definition is returned either way.
	 */
	@Override
	protected IUIActionDef createActionDefinition() 
	{
		IUIExecuteProcessInWindowActionDef def = new UIExecuteProcessInWindowActionDef();
		
		try 
		{
			def.setExecuteProcessId("Test");
			def.setWindowId("TestWindow");
		} 
		catch (PropertyValidationException e) 
		{
			e.printStackTrace();
		}
		
		return def;
	}
	
	/**
	 * No window id is set on the current process, so the action must leave it alone: change state
	 * is not called and the end outcome stays null. UIExecuteProcessAction ends the process in the
	 * same situation.
	 */
	public void testProcessNewWindowEnding()
	{
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		try 
		{
			assertNull("Process Outcome on the process should be null.", ((MockUIProcess)getProcess()).getEndOutcome());
			
			getActionInstance().execute(inputData, outputData);

			assertFalse("Change state should not have been called.", ((MockUIProcess)getProcess()).isChangeStateCalled());
			
			// Checked again after execute because the null before it proves only the starting
			// point; a non-null value here would mean this call ended the process.
			assertNull("Process Outcome on the process should be null.", ((MockUIProcess)getProcess()).getEndOutcome());
		} 
		catch (UIProcessException e) 
		{
			e.printStackTrace();
			// assertFalse on true always fails, so either checked exception turns into a test
			// failure once its trace is printed.
			assertFalse("Should not error", true);
		} catch (ApplicationProcessException e) 
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
	}
	
	/**
	 * Giving the current process the definition's window id "TestWindow" turns the call into the
	 * ending case: state changed to null and SUCCESS recorded as the end outcome.
	 */
	public void testProcessSameWindowEnding()
	{
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		try 
		{
			assertNull("Process Outcome on the process should be null.", ((MockUIProcess)getProcess()).getEndOutcome());
			
			((MockUIProcess)getProcess()).setWindowId("TestWindow");
			
			getActionInstance().execute(inputData, outputData);
			
			assertTrue("Change state should have been called.", ((MockUIProcess)getProcess()).isChangeStateCalled());
			
			assertNull("State on the process should be null.", ((MockUIProcess)getProcess()).getState());
			
			assertEquals("Process Outcome on the process should be Success.", ((MockUIProcess)getProcess()).getEndOutcome(), CoreUIOutcomes.SUCCESS_OUTCOME);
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
	 * The state data holds "ProcessIdData" under PROCESS_ID_DATA, but the runner must receive
	 * "Test", the definition's id.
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
	 * The process and the definition both carry "TestWindow" here, so this assertion cannot tell
	 * which of the two the runner used. testPassedInWindowIdProcessStarting covers the definition
	 * on its own.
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
			
			assertEquals("Process should use the window Id specified.", "TestWindow", 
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
	 * The definition's process id is blanked, so "PassedIn" from EXECUTE_PROCESS_ID_DATA in the
	 * input data must be the id the runner starts.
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
	 * The input data is left empty, so the runner's "Test" is the definition's process id.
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
	 * The definition's window id is blanked and "PassedIn" is put under WINDOW_ID_DATA, so the
	 * window id the runner gets must come from the input data.
	 */
	public void testPassedInWindowIdBlankDefProcessStarting()
	{
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		try 
		{	
			inputData.setData(CoreUIDataTypes.WINDOW_ID_DATA, "PassedIn");	
			
			getBlankWindowIdActionInstance().execute(inputData, outputData);
			
			assertTrue("Start should have been called on the UIProcessRunner.", 
					((MockUIProcessRunner)getProcess().getView().getProcessRunner()).startProcessCalled);
			
			assertEquals("Window Id should be 'PassedIn'", "PassedIn", 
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
	 * Nothing is set on the process or in the input data, so the asserted "TestWindow" is the
	 * definition's window id.
	 */
	public void testPassedInWindowIdProcessStarting()
	{
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		try 
		{	
			getActionInstance().execute(inputData, outputData);
			
			assertTrue("Start should have been called on the UIProcessRunner.", 
					((MockUIProcessRunner)getProcess().getView().getProcessRunner()).startProcessCalled);
			
			assertEquals("Window Id should be 'TestWindow'", "TestWindow", 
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
	 * Takes the action from getActionInstance, blanks the process id on its definition in place
	 * and returns the same action. It returns null if the empty value is rejected, and the
	 * caller's execute then throws NullPointerException.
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
	
	/**
	 * Works like the helper above but blanks only the window id, casting the definition to the
	 * window definition type. It also returns null when the empty value is rejected.
	 */
	private IUIBuiltInAction getBlankWindowIdActionInstance()
	{
		IUIBuiltInAction action = (IUIBuiltInAction)getActionInstance();
		
		try 
		{
			((IUIExecuteProcessInWindowActionDef)action.getDefinition()).setWindowId("");
			return action;
		} 
		catch (PropertyValidationException e) 
		{
			e.printStackTrace();
			return null;
		}
	}
}
