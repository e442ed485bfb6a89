/*
 * Reports whether another process instance, one that belongs to the same view as this action's
 * process, is running a given process definition for a given window. The window id and process id
 * both come from the input data. The view's process manager lists the process instances registered
 * for that window, and the first one that matches gives Success; if none match, the result is
 * Fail. No outputs are written.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Iterator;
import java.util.List;

@Inputs({
	@Input(name="lorvemex.coreUI.WindowId", type=String.class, required=true),
	@Input(name="lorvemex.coreUI.ProcessId", type=String.class, required=true)})
@Outputs({})
@Outcomes({"Success", "Fail"})
public class UICheckProcessesForWindowAction  extends UIBuiltInAction
{
	private static final long serialVersionUID = 1L;
	
	private static Logger logger = Logger.getLogger(UICheckProcessesForWindowAction.class.getName());
	

	public UICheckProcessesForWindowAction()
	{
		
	}

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException
	{
		// Extract inputs
		String windowId = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.WINDOW_ID_DATA);
		String processId = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.PROCESS_ID_DATA);
		
		try
		{
			List<IUIProcess> otherProcesses = getProcess().getView().getProcessManager().getProcessInstancesForWindow(windowId);
			for(IUIProcess oldProcess : otherProcesses)
			{
				// A match needs all four conditions. The candidate has a view, and that view has
				// the same instance id as this process's view. The candidate is a different
				// process instance, so the current process never matches itself. Its process id
				// equals the requested one. The null check comes first so that getView() is never
				// dereferenced when it is null.
				if(oldProcess.getView() != null &&
					oldProcess.getView().getInstanceId().equals(getProcess().getView().getInstanceId()) &&
					!oldProcess.getProcessInstanceID().equals(getProcess().getProcessInstanceID()) &&
					oldProcess.getProcessID().equals(processId))
				{
					return CoreUIOutcomes.SUCCESS_OUTCOME;
				}
			}
		}
		catch(UIProcessException e)
		{
			throw e;
		}
		
		// This is also the result when the manager returns an empty list for the window.
		return CoreUIOutcomes.FAIL_OUTCOME;
	}
}
