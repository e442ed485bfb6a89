/*
 * Holds the test setup for one process: the data it starts with, an optional mock outcome that
 * replaces the whole process, and the states and actions to substitute. States are keyed by state
 * id and actions by ActionKey. Setters return this so calls chain, and passing null to setState or
 * setAction removes an entry. ProcessTester and ProcessTesterRunner read the mock outcome and mock
 * data when they build processes.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.states.IUIState;

import java.util.HashMap;
import java.util.Map;

public class ProcessTesterProcessConfiguration {
    private String processId;
    /**
     * Data handed to start when ProcessTester runs this process at the top level.
     */
    private IApplicationProcessData processStateData = new ApplicationProcessData();
    /**
     * When non-null, the process is not run at all; a MockProcessExecution built from this outcome
     * and mockOutputData takes its place.
     */
    private IApplicationProcessOutcome mockOutcome = null;
    private IApplicationProcessData mockOutputData = new ApplicationProcessData();
    private Map<String, IUIState> states = new HashMap<String, IUIState>();
    private Map<ActionKey, IUIAction> actions = new HashMap<ActionKey, IUIAction>();    
    
    public static ProcessAction action(String actionId) {
        return new ProcessAction(actionId);
    }
    
    public ProcessTesterProcessConfiguration(String processId) {
        this.processId = processId;
    }
    
    public String getProcessId() {
        return processId;
    }
    
    public IApplicationProcessOutcome getMockOutcome() {
        return this.mockOutcome;
    }
    
    public IApplicationProcessData getMockOutputData() {
        return this.mockOutputData;
    }
    
    /**
     * Keys the replacement by the action's state id and action id, wraps the outcome string in an
     * ApplicationProcessOutcome and passes it with the action's output data to SimpleActionResult.
     */
    public ProcessTesterProcessConfiguration mock(ProcessAction action) {
        ActionKey actionKey = new ActionKey(action.getStateId(), action.getActionId());
        IUIAction actionImpl = new SimpleActionResult(new ApplicationProcessOutcome(action.getOutcome()), action.getOutputData());
        setAction(actionKey, actionImpl);
        return this;
    }
    
    /**
     * Inner class, so each withData call writes into the enclosing configuration's current
     * mockOutputData; a setData failure is printed and the value is skipped.
     */
    public class MockExecutionBuilder {
        public MockExecutionBuilder withData(IApplicationProcessDataType type, Object value) {
            try {
                mockOutputData.setData(type, value);
            } catch (ApplicationProcessException e) {
                e.printStackTrace();
            }
            return this;
        }
        
        public MockExecutionBuilder withData(String type, Object value) {
            try {
                mockOutputData.setData(type, value);
            } catch (ApplicationProcessException e) {
                e.printStackTrace();
            }
            return this;
        }
    }
    
    /**
     * Each call starts from empty output data and discards values from earlier calls; a builder
     * kept from an earlier call also writes into the new data, since it reads the field on each
     * call.
     */
    public MockExecutionBuilder mockExecution(IApplicationProcessOutcome outcome) {
        this.mockOutcome = outcome;
        this.mockOutputData = new ApplicationProcessData();
        return new MockExecutionBuilder();
    }
    
    /**
     * A value that setData rejects is dropped without notice.
     */
    public ProcessTesterProcessConfiguration setProcessStateData(IApplicationProcessDataType type, Object value) {
        try {
            this.processStateData.setData(type, value);
        } catch (ApplicationProcessException e) {
        }
        
        return this;
    }
    
    public IApplicationProcessData getProcessStateData() {
        return this.processStateData;
    }
    
    public ProcessTesterProcessConfiguration setProcessStateData(String typeName, Object value) {
        // A null value is typed as Object; otherwise the value's class name is used, e.g.
        // ("count", 5) gives a type named "count" with class name java.lang.Integer.
        Class<?> clazz = (value != null ? value.getClass() : Object.class);
        IApplicationProcessDataType type = new ApplicationProcessDataType(typeName, clazz.getName());
        return setProcessStateData(type, value);
    }
    
    public IUIAction getAction(ActionKey key) {
        return actions.get(key);
    }
    
    public IUIState getState(String stateId) {
        return states.get(stateId);
    }
    
    /**
     * A null state removes any entry for stateId instead of storing null.
     */
    public ProcessTesterProcessConfiguration setState(String stateId, IUIState state) {
        if (state == null) {
            states.remove(stateId);
        } else {
            states.put(stateId, state);
        }
        
        return this;
    }
    
    public ProcessTesterProcessConfiguration setStateEvent(String stateId, String eventName) {
        return setState(stateId, new StateUnderTest(eventName));
    }
    
    public ProcessTesterProcessConfiguration setAction(ActionKey key, IUIAction action) {
        if (action == null) {
            actions.remove(key);
        } else {
            actions.put(key, action);
        }
        
        return this;
    }
    
    /**
     * Convenience forms that build the ActionKey from stateId and actionId and store a
     * SimpleActionResult or, for setActionException, a SimpleExceptionAction.
     */
    public ProcessTesterProcessConfiguration setActionOutcome(String stateId, String actionId, String outcome) {
        return setAction(new ActionKey(stateId, actionId), new SimpleActionResult(outcome));
    }
    
    public ProcessTesterProcessConfiguration setActionOutcome(String stateId, String actionId, String outcome, IApplicationProcessData outputData) {
        return setAction(new ActionKey(stateId, actionId), new SimpleActionResult(outcome, outputData));
    }
    
    public ProcessTesterProcessConfiguration setActionException(String stateId, String actionId, UIProcessException ex) {
        return setAction(new ActionKey(stateId, actionId), new SimpleExceptionAction(ex));
    }
}
