/*
 * A built-in UI action whose execute always throws a UIProcessException with no message or cause,
 * letting tests drive the failure path of whatever runs actions. It declares no inputs or outputs,
 * both through the empty annotations and through the NO_INPUTS and NO_OUTPUTS arrays.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;

@Inputs({})
@Outputs({})
@Outcomes({})
public class TestExceptionAction extends UIBuiltInAction implements IUIAction {

	private static final long serialVersionUID = 1L;

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException {
		throw new UIProcessException();
	}

	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes() {
		// Declares success as its only outcome, though execute ends by throwing before any outcome
		// is produced.
		return new IApplicationProcessOutcome[] { CoreUIOutcomes.SUCCESS_OUTCOME };
	}

	@Override
	protected IApplicationProcessDataType[] getInputTypes() {
		return NO_INPUTS;
	}

	@Override
	protected IApplicationProcessDataType[] getOutputTypes() {
		return NO_OUTPUTS;
	}
}
