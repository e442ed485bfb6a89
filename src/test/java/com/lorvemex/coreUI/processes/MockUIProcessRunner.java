/*
 * Wraps the real process runner so tests can see which entry points were called and with what
 * arguments, and can optionally cut the real work short. Each override first records its arguments
 * in public fields, then either delegates to the superclass or, when forceSuccess is true, returns
 * the success outcome or a new MockUIProcess without running the real logic. The recorded fields
 * are shared by all overloads and are overwritten rather than cleared, so a test sees the latest
 * call's values plus whatever earlier calls set and later ones left untouched.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.Version;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefinitionServer;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefKey;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionServer;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;
import com.lorvemex.coreUI.views.ViewException;

public class MockUIProcessRunner extends UIProcessRunner {

	private static final long serialVersionUID = 1L;

	public MockUIProcessRunner(IProcessView processView) {
		super(processView);
	}

	/**
	 * Flags are set on entry and never reset, so a runner reused across checks keeps reporting
	 * earlier calls.
	 */
	public boolean callProcessCalled = false;
	public boolean startProcessCalled = false;
	public boolean restoreProcessCalled = false;
	public boolean returnToProcessCalled = false;
	
	public String processId = null;
	public String windowId = null;
	public IUIProcess currentProcess = null;
	public IUIState currentState = null;
	public IUIBuiltInAction currentAction = null;
	
	/**
	 * Filled only by returnToProcess, separately from the current fields set by the start and call
	 * methods.
	 */
	public IUIProcess originalProcess = null;
	public IUIState originalState = null;
	public IUIAction originalAction = null;
	
	public IApplicationProcessData inputData = null;
	
	/**
	 * When true, overrides skip the superclass and report success; when false, they record and
	 * then delegate.
	 */
	public boolean forceSuccess = false;
	
	public void forceSuccess(boolean forceSuccess) {
		this.forceSuccess = forceSuccess;
	}

	@Override
	public IApplicationProcessOutcome restoreProcess(IUIProcess currentProcess) throws ViewException, UIProcessException {
		this.restoreProcessCalled = true;
		// The flag is set before the branch, so it reads true even when the superclass call
		// throws.
		if (forceSuccess == false) {
			return super.restoreProcess(currentProcess);
		} else {
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
	}

	@Override
	public void returnToProcess(IUIProcess trackingProcess, IUIState trackingState, IUIAction trackingAction, IUIProcess returningProcess) throws UIProcessException {
		this.returnToProcessCalled = true;
		this.originalProcess = trackingProcess;
		this.originalState = trackingState;
		this.originalAction = trackingAction;
		// With forceSuccess on, nothing is returned to; only the three tracking values are
		// recorded.
		if (forceSuccess == false) {
			super.returnToProcess(trackingProcess, trackingState, trackingAction, returningProcess);
		}
	}

	@Override
	public IApplicationProcessOutcome startProcess(String processID) throws UIProcessException {
		this.startProcessCalled = true;
		this.processId = processID;
		if (forceSuccess == false) {
			return super.startProcess(processID);
		} else {
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
	}

	@Override
	public IApplicationProcessOutcome startProcess(String processID, IApplicationProcessData inputData) throws UIProcessException {
		this.startProcessCalled = true;
		this.processId = processID;
		this.inputData = inputData;
		if (forceSuccess == false) {
			return super.startProcess(processID, inputData);
		} else {
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
	}

	@Override
	public IApplicationProcessOutcome startProcess(String processID, IApplicationProcessData inputData, String windowId) throws UIProcessException {
		this.startProcessCalled = true;
		// Each overload records only the arguments it receives, so a shorter overload leaves
		// windowId or the current fields from an earlier call in place.
		this.processId = processID;
		this.inputData = inputData;
		this.windowId = windowId;
		if (forceSuccess == false) {
			return super.startProcess(processID, inputData, windowId);
		} else {
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
	}

	@Override
	public IApplicationProcessOutcome startProcess(String processID, IApplicationProcessData inputData, IUIProcess trackingProcess,
			IUIState trackingState, IUIBuiltInAction trackingAction) throws UIProcessException {
		this.startProcessCalled = true;
		this.processId = processID;
		this.inputData = inputData;
		this.currentProcess = trackingProcess;
		this.currentState = trackingState;
		this.currentAction = trackingAction;
		if (forceSuccess == false) {
			return super.startProcess(processID, inputData, trackingProcess, trackingState, trackingAction);
		} else {
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
	}

	@Override
	public IApplicationProcessOutcome startProcess(String processID, IApplicationProcessData inputData, String windowId, IUIProcess trackingProcess,
			IUIState trackingState, IUIBuiltInAction trackingAction) throws UIProcessException {
		this.startProcessCalled = true;
		this.processId = processID;
		this.windowId = windowId;
		this.inputData = inputData;
		this.currentProcess = trackingProcess;
		this.currentState = trackingState;
		this.currentAction = trackingAction;
		if (forceSuccess == false) {
			return super.startProcess(processID, inputData, windowId, trackingProcess, trackingState, trackingAction);
		} else {
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
	}

	@Override
	public void executeProcessLink(IUIProcessLink outcomeLink, IUIProcess currentProcess, IUIState currentState) throws UIProcessException {
		// Records nothing, unlike the other overrides, and with forceSuccess on it does nothing at
		// all.
		if (forceSuccess == false) {
			super.executeProcessLink(outcomeLink,currentProcess,currentState);		
		}
	}


	@Override
	public IUIProcess getCallProcess(String processID, IUIProcess currentProcess, IUIState currentState, IUIBuiltInAction trackingAction) throws UIProcessException {
		this.callProcessCalled = true;
		this.currentProcess = currentProcess;
		this.currentState = currentState;
		this.currentAction = trackingAction;

		// Takes the ID from the calling process rather than from processID, so currentProcess must
		// not be null or this line throws NullPointerException before any delegation.
		this.processId = currentProcess.getProcessID();

		if (this.forceSuccess == false) {
			return super.getCallProcess(processID, currentProcess, currentState, trackingAction);
		} else {
			// Even when forced, the definition is really loaded by processID through a new
			// definition server under a read lock and attached to a fresh MockUIProcess, so the ID
			// must name a loadable definition.
			IUIProcess process = new MockUIProcess();
			IUIProcessDefinitionServer processDefServer = new UIProcessDefinitionServer();
			try {
				IUIProcessDef processDef = processDefServer.load(new UIProcessDefKey(processID, Version.getInstance()), LockType.READ_LOCK);
				process.setDefinition(processDef);
				return process;
			} catch (Exception e) {
				// Any load or setDefinition failure is printed and rethrown wrapped in
				// UIProcessException, so the caller still sees it.
				e.printStackTrace();
				throw new UIProcessException(e);
			}
		}

	}

	public IUIProcess getStartProcess(String processID, IUIProcess currentProcess, IUIState currentState, IUIBuiltInAction trackingAction) throws UIProcessException {
		// Counts as a start, so startProcessCalled is set here as well.
		this.startProcessCalled = true;
		this.processId = processID;
		this.currentProcess = currentProcess;
		this.currentState = currentState;
		this.currentAction = trackingAction;
		
		if (this.forceSuccess == false) {
			return super.getStartProcess(processID, currentProcess, currentState, trackingAction);
		} else {
			// Forced mode returns a process with no definition set, unlike getCallProcess.
			return new MockUIProcess();
		}
	}

	@Override
	public IUIProcess getStartProcess(	String processID, String windowId, IUIProcess currentProcess, IUIState currentState, IUIBuiltInAction trackingAction)
			throws UIProcessException {
		this.startProcessCalled = true;
		this.processId = processID;
		this.windowId = windowId;
		this.currentProcess = currentProcess;
		this.currentState = currentState;
		this.currentAction = trackingAction;

		if (this.forceSuccess == false) {
			return super.getStartProcess(processID, windowId, currentProcess, currentState, trackingAction);
		} else {
			return new MockUIProcess();
		}
	}
	
}
