/*
 * Closes every view known to the current process's view manager except the view that this process
 * runs in. The action has no inputs and no outputs. It returns Success once the other views are
 * closed, and Fail only when there is no view manager.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.IViewManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Inputs({})
@Outputs({})
@Outcomes({"Success", "Fail"})
public class UIClearViewsAction extends UIBuiltInAction
{
	private static final long serialVersionUID = 1L;

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException 
	{
		IViewManager viewManager = getState().getProcess().getView().getViewManager();
		if(viewManager != null)
		{
			Collection<IView> views = viewManager.getViews();
			// Iterating over a separate copy keeps the loop independent of any change that
			// closeView makes to the manager's own collection.
			List<IView> list = new ArrayList<IView>();
			list.addAll(views);
			for(IView view : list)
			{
				// Views are matched by instance id, so the view hosting this process stays open
				// while all the others are closed.
				if(!view.getInstanceId().equals(getProcess().getView().getInstanceId()))
					view.closeView();
			}
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		else
		{
			// An empty view collection still gives Success; only a missing manager gives Fail.
			return CoreUIOutcomes.FAIL_OUTCOME;
		}
		
	}
	
	// These two outcomes match the @Outcomes annotation on the class.
	protected IApplicationProcessOutcome[] getActionOutcomes()
	{
		return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME, CoreUIOutcomes.FAIL_OUTCOME};
	}

	@Override
	protected IApplicationProcessDataType[] getInputTypes()
	{
		return NO_INPUTS;
	}
	
	@Override
	protected IApplicationProcessDataType[] getOutputTypes()
	{
		return NO_OUTPUTS;
	}
}
