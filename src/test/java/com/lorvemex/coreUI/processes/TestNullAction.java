/*
 * A built-in UI action with no inputs or outputs that does no work and returns the success
 * outcome, matching the single Success outcome in its annotation and in getActionOutcomes.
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
@Outcomes({"Success"})
public class TestNullAction extends UIBuiltInAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	
	// Static, so one value is shared by all instances; it starts at zero and execute only reads
	// it.
	private static int count = 0;

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException {
		// With count at zero, 0 > 10000 is false and execute returns success; only a count above
		// 10000 throws.
		if (count > 10000)
		{
			throw new UIProcessException();
		}
		else
		{
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
	}

	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes() {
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
