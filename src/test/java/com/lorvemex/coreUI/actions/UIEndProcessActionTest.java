/*
 * Tests UIEndProcessAction, which ends the current UI process. After it runs, the mock process
 * must report that changeState was called, hold no state and carry the success end outcome. One
 * test runs the action on a standalone process. The other first wires in a calling process, state
 * and action with call type CALL_PROCESS, then expects the mock runner to have been asked to
 * return to exactly those originals. The harness builds the action through
 * getBuiltInActionInstance and createActionDefinition, and setUp puts the mock runner into
 * forced-success mode.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.MockUIAction;
import com.lorvemex.coreUI.processes.MockUIProcess;
import com.lorvemex.coreUI.processes.MockUIProcessRunner;
import com.lorvemex.coreUI.processes.MockUIState;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.UIActionDef;
import com.lorvemex.coreUI.processes.definitions.UIEndProcessActionDef;
import com.lorvemex.coreUI.processes.definitions.UIOutcomeLinkDef;
import com.lorvemex.coreUI.states.IUIState;

/**
 * Test for the UIEndProcessAction class
 * 
 */
public class UIEndProcessActionTest extends AbstractUIBuiltInActionTest {

    /**
     * @see AbstractUIBuiltInActionTest#setUp()
     */
    @Override
    protected void setUp() throws Exception {

        // The cast assumes the harness's view uses MockUIProcessRunner; the later runner
        // assertions read fields from that same mock.
        super.setUp();

        ((MockUIProcessRunner) getView().getProcessRunner()).forceSuccess(true);

    }

    /**
     * @see AbstractUIBuiltInActionTest#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {

        super.tearDown();

    }

    /**
     * @see AbstractUIBuiltInActionTest#getBuiltInActionInstance(IUIProcess, IUIState, IUIActionDef)
     */
    @Override
    protected IUIAction getBuiltInActionInstance(
            IUIProcess process,
            IUIState state,
            IUIActionDef definition) {

        // Wires the action to the process, state and definition supplied by the harness; the tests
        // read results back from getProcess(), cast to MockUIProcess.
        UIEndProcessAction action = new UIEndProcessAction();

        action.setProcess(process);
        action.setState(state);
        action.setDefinition(definition);

        return action;

    }

    /**
     * @see AbstractUIBuiltInActionTest#createActionDefinition()
     */
    @Override
    protected IUIActionDef createActionDefinition() {

        // A bare end-process definition with no properties set is enough for these tests.
        return new UIEndProcessActionDef();

    }

    /**
     * Tests that the process state is cleared after executing 
     */
    public void testProcessEnding() {

        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();

        try {

            // Make sure that the output outcome is null before we start

            assertNull(
                    "Process Outcome on the process should be null.",
                    ((MockUIProcess) getProcess()).getEndOutcome());

            // Execute the action

            getActionInstance().execute(inputData, outputData);

            // After execute, the process must have changed to no state (state null) and recorded
            // SUCCESS as its end outcome. The null check before execute shows that the outcome
            // comes from this action.
            assertTrue(
                    "Change state should have been called.",
                    ((MockUIProcess) getProcess()).isChangeStateCalled());
            assertNull(
                    "State on the process should be null.",
                    ((MockUIProcess) getProcess()).getState());

            assertEquals(
                    "Process Outcome on the process should be Success.",
                    ((MockUIProcess) getProcess()).getEndOutcome(),
                    CoreUIOutcomes.SUCCESS_OUTCOME);

        }
        catch (UIProcessException e) {

            e.printStackTrace();

            // Both checked exceptions, UIProcessException and ApplicationProcessException, are
            // printed and then forced into a failure through assertFalse(true).
            assertFalse("Should not error", true);

        }
        catch (ApplicationProcessException e) {

            e.printStackTrace();

            assertFalse("Should not error", true);

        }

    }

    /**
     * Tests to ensure that the original process is re-instated
     */
    public void testRestoreProcess() {

        // Create some data to run with

        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();

        try {

            // Create a process, state and action to simulate the process that called us
 
            IUIProcess origProcess = getUIProcess(getView());

            // The calling side is simulated by a MockUIState and a UIActionExecutor that wraps a
            // MockUIAction and uses the definition from getActionDef().
            IUIState origState = new MockUIState();

            UIActionExecutor origAction = new UIActionExecutor();

            origAction.setProcess(origProcess);

            origAction.setState(origState);

            origAction.setDefinition(getActionDef());

            origAction.setAction(new MockUIAction());

            // Configure this process to be called from the process above.

            getProcess().setCallingProcess(origProcess);
            // Setting the calling process, state and action plus a CALL_PROCESS call type marks
            // this process as started from another one, which is the case where ending it must
            // hand control back.
            getProcess().setCallingState(origState);
            getProcess().setCallingAction(origAction);
            getProcess().setCallType(IUIProcess.CallType.CALL_PROCESS);            

            // Run the action
            
            getActionInstance().execute(inputData, outputData);

            // Process state should be null, and the outcome success. 

            assertTrue(
                    "Change state should have been called.",
                    ((MockUIProcess) getProcess()).isChangeStateCalled());
            assertNull(
                    "State on the process should be null.",
                    ((MockUIProcess) getProcess()).getState());

            assertEquals(
                    "Process Outcome on the process should be Success.",
                    ((MockUIProcess) getProcess()).getEndOutcome(),
                    CoreUIOutcomes.SUCCESS_OUTCOME);

            // Ensure that the return to process function got executed
            
            assertTrue(
                    "Return To process should have been called.",
                    ((MockUIProcessRunner) getProcess().getView()
                            .getProcessRunner()).returnToProcessCalled);
            // The runner must have received the exact calling process and state. For the action,
            // it is handed the MockUIAction inside the executor (origAction.getAction()), not the
            // executor itself.
            assertEquals(
                    "Original process should be origProcess",
                    origProcess,
                    ((MockUIProcessRunner) getProcess().getView()
                            .getProcessRunner()).originalProcess);
            assertEquals(
                    "Original state should be origState",
                    origState,
                    ((MockUIProcessRunner) getProcess().getView()
                            .getProcessRunner()).originalState);
            assertEquals(
                    "Original action should be origAction",
                    origAction.getAction(),
                    ((MockUIProcessRunner) getProcess().getView()
                            .getProcessRunner()).originalAction);

        }
        catch (UIProcessException e) {

            e.printStackTrace();

            assertFalse("Should not error", true);

        }
        catch (ApplicationProcessException e) {

            e.printStackTrace();

            assertFalse("Should not error", true);

        }

    }

    /**
     * This override has an empty body, so the inherited incorrect-definition test does nothing and
     * passes for this action.
     */
    @Override
    public void testIncorrectDefClassDefinition() {
        
    }
    
    /**
     * Builds a plain UIActionDef with id TestAction whose SUCCESS outcome links to the state
     * TestState; testRestoreProcess uses it only as the calling action's definition.
     */
    public IUIActionDef getActionDef() {
    	
    	IUIActionDef def = new UIActionDef();
    	
    	try {
			def.setActionID("TestAction");
	    	def.setId("TestAction");
	    	
	        // The link map is keyed by outcome name. Any exception from the setters or from the
	        // link is swallowed, so a partly built definition can be returned.
	        def.getLinkMap().put(
	                CoreUIOutcomes.SUCCESS_OUTCOME.getName(),
	                new UIOutcomeLinkDef(
	                        "1",
	                        CoreUIOutcomes.SUCCESS_OUTCOME,
	                        "TestState"));
	    	
		} catch (Exception e) {}
        
    	return def;
    	
    }

}
