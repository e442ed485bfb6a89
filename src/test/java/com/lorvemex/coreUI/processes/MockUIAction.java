/*
 * A UI action that notes it was run: execute sets a flag and returns the success outcome without
 * touching either data argument, and isExecuteWorkCalled reports the flag.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;

public class MockUIAction implements IUIAction {
	private boolean executeWorkCalled;

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException {
		executeWorkCalled = true;
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

	public boolean isExecuteWorkCalled() {
		return executeWorkCalled;
	}
}
