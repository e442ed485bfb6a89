/*
 * Tests the call-process action against a mock process and a mock process runner. setUp registers
 * packages, makes the runner report success and attaches the process definition.
 * createActionDefinition names the process to call, and getBuiltInActionInstance binds the action
 * to the process, state and definition. One test checks that executing the action leaves the
 * calling process untouched and the runner pointing at the original process, state and action. The
 * other two check that the runner's call was made with process id 'Test', with and without a
 * process id stored in the calling process's state data.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.MockUIProcess;
import com.lorvemex.coreUI.processes.MockUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIExecuteProcessActionDef;
import com.lorvemex.coreUI.processes.definitions.UIExecuteProcessActionDef;
import com.lorvemex.coreUI.states.IUIState;

/**
 * The <code>UICallProcessActionTest</code> class tests the 
 * <code>UICallProcessAction</code> class.
 */
public class UICallProcessActionTest extends AbstractUIBuiltInActionTest {

    public UICallProcessActionTest() {
    }    
    
    protected void setUp() throws Exception {
        super.setUp();
        PackageDeployerUtil.registerPackages();
        ((MockUIProcessRunner)getView().getProcessRunner()).forceSuccess(true);
        getProcess().setDefinition(getProcessDefinition());
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }
    

    protected IUIAction getBuiltInActionInstance(IUIProcess process, IUIState state, IUIActionDef definition) {
        UICallProcessAction action = new UICallProcessAction();
        action.setProcess(process);
        action.setState(state);
        action.setDefinition(definition);
        return action;
    }

    protected IUIActionDef createActionDefinition() {
        IUIExecuteProcessActionDef def = new UIExecuteProcessActionDef();
        try {
            // The called process is named by this id; a PropertyValidationException is only
            // printed, and the definition is returned without the id.
            def.setExecuteProcessId("Test/TestCalledProcess");
        } catch (PropertyValidationException e) {
            e.printStackTrace();
        }
        return def;
    }

    public void testProcessCalled() {
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();
        
        try {
            // Checked before execution, so a null end outcome afterwards shows that the action did
            // not end the calling process.
            assertNull("Process Outcome on the process should be null.", ((MockUIProcess)getProcess()).getEndOutcome());
            
            // Kept in a variable so the same instance can be compared with the runner's
            // currentAction below.
            IUIAction action = getActionInstance();
            
            action.execute(inputData, outputData);
            
            // The calling process must neither change state nor be left in a state.
            assertFalse("Change state should not have been called.", ((MockUIProcess)getProcess()).isChangeStateCalled());
            assertNull("State on the process should be null.", ((MockUIProcess)getProcess()).getState());
            assertEquals("Process Outcome on the process should be null.", ((MockUIProcess)getProcess()).getEndOutcome(), null);
            // The runner's public fields record its current process, state and action, and all
            // three must still be the originals after the call.
            assertEquals("Current process should be old process.", getProcess(), ((MockUIProcessRunner)getProcess().getView().getProcessRunner()).currentProcess);
            assertEquals("Current state should be old state.", getState(), ((MockUIProcessRunner)getProcess().getView().getProcessRunner()).currentState);
            assertEquals("Current action should be old action.", action, ((MockUIProcessRunner)getProcess().getView().getProcessRunner()).currentAction);

            
        } catch (UIProcessException e) {
            e.printStackTrace();
            // assertFalse with true always fails, so either checked exception becomes a test
            // failure after its stack trace is printed.
            assertFalse("Should not error", true);
        } catch (ApplicationProcessException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        } 
    }

    public void testProcessStarting() {
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();

        try {
            ((MockUIProcess)getProcess()).getProcessStateData().setData(CoreUIDataTypes.PROCESS_ID_DATA,"ProcessIdData");
            getActionInstance().execute(inputData, outputData);
            assertTrue("Call should have been called on the UIProcessRunner.", ((MockUIProcessRunner)getProcess().getView().getProcessRunner()).callProcessCalled);
            // The runner records the process id it was asked to call.
            assertEquals("Process Id should be 'Test'", "Test", ((MockUIProcessRunner)getProcess().getView().getProcessRunner()).processId);

            IApplicationProcessData inputData1 = ((MockUIProcessRunner)getProcess().getView().getProcessRunner()).inputData;
            
        } catch (UIProcessException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        } catch (ApplicationProcessException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        } 
    }
    
    /**
     * Has the same expectations as testProcessStarting but stores no process id in the state data,
     * so the recorded id 'Test' does not depend on that item.
     */
    public void testPassedInIdProcessStarting() {
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();

        try {
            getActionInstance().execute(inputData, outputData);
            assertTrue("Call should have been called on the UIProcessRunner.", ((MockUIProcessRunner)getProcess().getView().getProcessRunner()).callProcessCalled);
            assertEquals("Process Id should be 'Test'", "Test", ((MockUIProcessRunner)getProcess().getView().getProcessRunner()).processId);
        } catch (UIProcessException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        } catch (ApplicationProcessException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        } 
    }
}
