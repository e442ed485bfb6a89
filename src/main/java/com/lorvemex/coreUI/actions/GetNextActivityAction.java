/*
 * Finds the activity that follows a given activity and outcome in a business process and returns
 * it as output. The process can be given as an object or by id. The object is preferred when both
 * are present, and the lookup is delegated to BusinessProcessUtil. Fail is returned when neither
 * form of the process is supplied.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.business.process.Activity;
import com.lorvemex.core.business.process.BusinessProcessUtil;
import com.lorvemex.core.business.process.IActivity;
import com.lorvemex.core.business.process.IBusinessProcess;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs(
	{
		@Input(name="lorvemex.core.business.process.BusinessProcess", type=IBusinessProcess.class),
		@Input(name="lorvemex.coreUI.business.process.BusinessProcessID", type=String.class),
		@Input(name="lorvemex.coreUI.business.process.LastActivityId", type=String.class),
		@Input(name="lorvemex.coreUI.business.process.LastActivityOutcome", type=String.class)
	}
)
@Outputs(
	{
		@Output(name="lorvemex.core.business.process.Activity", type=IActivity.class)
	}
)
@Outcomes({"Success", "Fail"})
public class GetNextActivityAction implements IUIAction {
	
	private static final long serialVersionUID = 1L;
	
	public GetNextActivityAction(){ super();}
	
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {
		
		// All four inputs are read by literal name and are optional here; the last activity id and
		// outcome are passed on as they are, including null.
		IBusinessProcess businessProcess = (IBusinessProcess)UIActionFunctions
				.getOptionalDataItem(inputData, "lorvemex.core.business.process.BusinessProcess");
		String businessProcessId = (String)UIActionFunctions
				.getOptionalDataItem(inputData, "lorvemex.coreUI.business.process.BusinessProcessID");
		String lastActivityId = (String)UIActionFunctions
				.getOptionalDataItem(inputData, "lorvemex.coreUI.business.process.LastActivityId");
		String lastActivityOutcome = (String)UIActionFunctions
				.getOptionalDataItem(inputData, "lorvemex.coreUI.business.process.LastActivityOutcome");
		
		// Without a process object or id there is nothing to look up, so the action reports Fail
		// instead of throwing.
		if(businessProcess == null && businessProcessId == null){
			return CoreUIOutcomes.FAIL_OUTCOME;
		}else{
			IActivity nextActivity = null;
			BusinessProcessUtil bpUtil = new BusinessProcessUtil();
			if(businessProcess != null){
				nextActivity = bpUtil.getNextActivity(businessProcess, lastActivityId, lastActivityOutcome);
			}else if(businessProcessId != null){
				nextActivity = bpUtil.getNextActivity(businessProcessId, lastActivityId, lastActivityOutcome);
			}else{
				return CoreUIOutcomes.FAIL_OUTCOME;
			}
			
			// When no next activity is found, no output is written but the outcome is still
			// Success, so callers must check whether the activity data is present.
			if(nextActivity != null){
				outputData.setData(Activity.ENTITY_DATA_TYPE, nextActivity);
			}
			
		}
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}
