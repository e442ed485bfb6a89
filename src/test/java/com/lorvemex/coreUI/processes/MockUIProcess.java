/*
 * A UI process for tests whose action lookup is driven by a map that tests fill through
 * getActionDefs. When asked for an action whose ID is a key in that map, getProcessAction creates
 * a fresh MockUIAction, keeps it as lastAction, and wires it into an executor together with this
 * process, the stored state and the mapped definition; getLastAction lets the test inspect it
 * afterwards.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.actions.UIActionExecutor;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.states.IUIState;

import java.util.HashMap;
import java.util.Map;

public class MockUIProcess extends UIProcess {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Keyed by action ID; getProcessAction matches the given definition's ID against these keys
	 * and uses the mapped definition, not the one passed in.
	 */
	private Map<String, IUIActionDef> actionDefs = new HashMap <String, IUIActionDef>();
	private MockUIAction lastAction = null;
	private IApplicationProcessOutcome endOutcome = null;
	private IUIState state = null;
	private String stateID = null;
	private boolean changeStateCalled = false;
	private boolean executeOutcomeLinkCalled = false;

	@Override
	protected IUIBuiltInAction getProcessAction(IUIActionDef actionDef) throws UIProcessException {	
		if (this.actionDefs.containsKey(actionDef.getActionID())) {
			this.lastAction = new MockUIAction();
			UIActionExecutor actionExecutor = new UIActionExecutor();
			actionExecutor.setProcess(this);
			actionExecutor.setState(this.state);
			actionExecutor.setDefinition(this.actionDefs.get(actionDef.getActionID()));
			actionExecutor.setAction(this.lastAction);
		}

		// Returns null whether or not the ID was found; the lasting effect is the replaced
		// lastAction.
		return null;
	}

	public Map<String, IUIActionDef> getActionDefs() {
		return this.actionDefs;
	}

	public MockUIAction getLastAction() {
		return this.lastAction;
	}

	public IApplicationProcessOutcome getEndOutcome() {
		return this.endOutcome;
	}

	public IUIState getState() {
		return this.state;
	}
	
	public String getStateID() {
		return this.stateID;
	}

	public boolean isChangeStateCalled() {
		return this.changeStateCalled;
	}

	public boolean isExecuteOutcomeLinkCalled() {
		return executeOutcomeLinkCalled;
	}
}
