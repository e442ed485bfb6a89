package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.views.IView;

/**
 * Action to minimise a view window on the local device.
 * 
 */
@Inputs({})
@Outputs({})
@Outcomes("Success")
public class UIMinimiseViewAction extends UIBuiltInAction
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Sets the display state of the current view to minimised.
	 */
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
    	throws UIProcessException
    {
		// Assumes the process has a view; no type check is made, unlike the timer actions.
		getState().getProcess().getView().setDisplayState(IView.DisplayState.MINIMISED);
		return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
