/*
 * A built-in UI action that asks a traversal policy controller to reset its focus, when the input
 * data holds one, and then reports success. The controller is fetched as an optional data item.
 * When none is supplied, execution goes straight to the outcome and nothing else happens.
 */
package com.lorvemex.coreUI.pageDefinition.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.components.ITraversalPolicyController;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Resets the focus of the traversal policy controller, if one is available
 */

@Inputs(
		 @Input(name="lorvemex.coreUI.TraversalPolicyController",type=String.class)
)
@Outputs( {
})

@Outcomes({"Success"})

public class ResetFocusTraverselPolicyAction extends UIBuiltInAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

@Override
public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
{
	// The item is read with the optional lookup and cast to the controller interface. The null
	// check below covers the case where no controller was supplied.
	ITraversalPolicyController traversalPolicyController = (ITraversalPolicyController) UIActionFunctions.getOptionalDataItem(inputData, ITraversalPolicyController.TRAVERSAL_POLICY_CONTROLLER_DATA);

	if(traversalPolicyController != null)
	{
		traversalPolicyController.resetFocus();
	}

	// The same success outcome is returned whether or not a controller was found. It matches the
	// single outcome declared on the class.
	return CoreUIOutcomes.SUCCESS_OUTCOME;
}

}
