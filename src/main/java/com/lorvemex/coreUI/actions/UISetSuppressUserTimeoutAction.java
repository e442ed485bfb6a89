package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.prompts.IPromptView;

/**
 * Action used to set the value of the {@link CoreUIDataTypes#SUPPRESS_USER_TIMEOUT} field on a view, if it is a prompt view.  If
 * the view is not a prompt view then an 'UnsupportedOperation' outcome is returned.
 * 
 * This requires an input of {@link CoreUIDataTypes#SUPPRESS_USER_TIMEOUT} with a value.
 */
@Inputs(
		@Input(name="lorvemex.coreUI.SuppressUserTimeout", type=Boolean.class, required=true)
)
@Outputs({})
@Outcomes({"Success", "UnsupportedOperation"})
public class UISetSuppressUserTimeoutAction extends UIBuiltInAction
{
	private static final long serialVersionUID = 1L;

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException 
	{
		// Required input, so a missing value fails here before the view type is checked.
		boolean suppress = (Boolean)UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.SUPPRESS_USER_TIMEOUT);
		// Only prompt views carry the suppress flag; any other view returns UnsupportedOperation
		// and is left unchanged.
		if (getProcess().getView() instanceof IPromptView)
		{
			((IPromptView)getProcess().getView()).setSuppressUserTimeout(suppress);
		}
		else
		{
			return CoreUIOutcomes.UNSUPPORTED_OPERATION_OUTCOME;
		}
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
