/*
 * Exercises a UI state's action execution and error display against mock process objects under
 * JUnit 3. setUp builds a fresh state definition naming MockUIState before every test, and each
 * test gives the state its process first, then that definition, before calling into it. The action
 * tests depend on call order: executeAction is expected to throw UIProcessException if enterState
 * was not called first, or if the process holds no action with the given ID. The error tests call
 * displayEventError on a prompt state, then inspect the process's last entered state, which should
 * be an error state carrying the message base, ID, data and exception text.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.processes.definitions.UIActionDef;
import com.lorvemex.coreUI.processes.definitions.UIOutcomeLinkDef;
import com.lorvemex.coreUI.processes.definitions.UIStateDef;
import com.lorvemex.coreUI.states.IUIErrorState;
import com.lorvemex.coreUI.states.IUIPromptState;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;

import junit.framework.TestCase;

/**
 * Test cases for the UIState class.
 */
public class UIStateTest extends TestCase {
    // The state definition used for testing
    private IUIStateDef simpleStateDef = null;
    // Mock process view used for testing
    private IProcessView processView = new MockProcessView();

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // JUnit 3 calls setUp before each test method, so every test gets a new definition; its ID
        // State1 is also the target of the success link built in testExecuteAction.
        this.simpleStateDef = new UIStateDef();
        simpleStateDef.setClassName("com.lorvemex.coreUI.processes.MockUIState");
        simpleStateDef.setStateID("State1");
        simpleStateDef.setName("State 1");
        simpleStateDef.setUrl("/SimpleProcess/State1");
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        this.simpleStateDef = null;
        this.processView = null;
    }

    /**
     * Test executeAction when action exists.
     */
    public void testExecuteAction() {
        IUIState state = new MockUIState();
        IUIActionDef actionDef = new UIActionDef();
        actionDef.setActionID("Action1");
        // The link map is keyed by the outcome's name, and the success outcome leads to State1,
        // the same ID as the current state's definition.
        actionDef.getLinkMap().put(CoreUIOutcomes.SUCCESS_OUTCOME.getName(), new UIOutcomeLinkDef("1", CoreUIOutcomes.SUCCESS_OUTCOME, "State1"));

        IUIProcess process = new MockUIProcess();
        ((MockUIProcess)process).getActionDefs().put("Action1", actionDef);

        try {
            state.setProcess(process);
            state.setDefinition(this.simpleStateDef);
            // Entering the state must come before executeAction; testExecuteActionNoEnterException
            // shows the call fails without it.
            state.enterState(null);
            state.executeAction("Action1");
            // The mock process records the last action it ran, and the test passes only if that
            // action's execute-work step was reached.
            assertTrue("Execute work should have been called.",((MockUIProcess)process).getLastAction().isExecuteWorkCalled());
        } catch (UIProcessException e) {
            e.printStackTrace();
            // assertFalse with true always fails, so any UIProcessException becomes a test failure
            // after its stack trace is printed.
            assertFalse("Should not error.", true);
        }

    }

    public void testExecuteActionNoEnterException() {
        IUIState state = new MockUIState();
        // Uses the real UIProcess rather than the mock, and makes no enterState call, so
        // executeAction is expected to throw.
        IUIProcess process = new UIProcess();
        try {
            state.setProcess(process);
            state.setDefinition(this.simpleStateDef);
            state.executeAction("Test");
            assertFalse("Expected exception not thrown",true);
        } catch (UIProcessException e) {
            // Expected outcome
        }
    }

    /**
     * Test executeAction when action does not exist.
     */
    public void testUnknownActionException() {

       IUIState state = new MockUIState();

       IUIProcess process = new MockUIProcess();
       try {
           state.setProcess(process);
           state.setDefinition(this.simpleStateDef);
           state.enterState(null);
           state.executeAction("NotFound");
           assertFalse("Expected exception not thrown",true);
       } catch (UIProcessException e) {
           // Expected outcome
       }
    }

    /**
     * Test display error with message id.
     */
    public void testDisplayLocalizedEventErrorStringErrorTypesStringStringStringArrayThrowable() {
        IUIState state = new MockUIPromptState();

        try {
            IUIProcess process = new MockUIProcess();
            process.setView(this.processView);
            state.setProcess(process);
            state.setDefinition(this.simpleStateDef);
            ((IUIPromptState)state).displayEventError(null, null, "State1", ErrorTypes.ERROR, "TestErrorCode", "com.lorvemex.coreUI.resources.TestMessages", "DATA_MESSAGE",
                                                       new String[]{"Test"}, new Exception("Test"));
            // displayEventError is expected to move the process into a state with ID Error that
            // implements IUIErrorState, and lastStateEntered reads that state back.
            assertNotNull(process.lastStateEntered());
            assertEquals("Error", process.lastStateEntered().getStateID());
            assertTrue(process.lastStateEntered() instanceof IUIErrorState);
            // The bundle name passed in must match TestMessages.BASE_NAME, and the message ID and
            // its single data value Test must reach the error state unchanged.
            assertEquals(com.lorvemex.coreUI.resources.TestMessages.BASE_NAME, ((IUIErrorState)process.lastStateEntered()).getMessageBase());
            assertEquals("DATA_MESSAGE", ((IUIErrorState)process.lastStateEntered()).getMessageId());
            assertEquals("Test", ((IUIErrorState)process.lastStateEntered()).getMessageData()[0]);
            // Only the first 25 characters are compared: "java.lang.Exception" (19) plus ": " (2)
            // plus "Test" (4) makes 25, so any text after it is ignored. Error text shorter than
            // that throws StringIndexOutOfBoundsException, which the catch does not handle.
            assertEquals("java.lang.Exception: Test", ((IUIErrorState)process.lastStateEntered()).getErrorText().substring(0, 25));

        } catch (ApplicationProcessException e) {
            e.printStackTrace();
            assertFalse("Should not error on change state to valid state. ", true);
        }
    }

    /**
     * Test display error
     */
    public void testDisplayErrorStringErrorTypesStringThrowable() {

        IUIState state = new MockUIPromptState();

        try {
            IUIProcess process = new MockUIProcess();
            process.setView(this.processView);
            state.setProcess(process);
            state.setDefinition(this.simpleStateDef);
            ((IUIPromptState)state).displayEventError(null, null, "State1", ErrorTypes.ERROR, "TestErrorCode",
                        "com.lorvemex.coreUI.processes.TestMessages", "TEST", null, new Exception("Test"));
            // Same checks as the localized case, but the message data passed is null, so
            // getMessageData is not inspected.
            assertNotNull(process.lastStateEntered());
            assertEquals("Error", process.lastStateEntered().getStateID());
            assertTrue(process.lastStateEntered() instanceof IUIErrorState);
            assertEquals("com.lorvemex.coreUI.processes.TestMessages", ((IUIErrorState)process.lastStateEntered()).getMessageBase());
            assertEquals("TEST", ((IUIErrorState)process.lastStateEntered()).getMessageId());
            assertEquals("java.lang.Exception: Test", ((IUIErrorState)process.lastStateEntered()).getErrorText().substring(0, 25));

        } catch (ApplicationProcessException e) {
            e.printStackTrace();
            assertFalse("Should not error on change state to valid state. ", true);
        }
    }
}
