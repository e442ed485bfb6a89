/*
 * Reports the runtime context name of the view that owns the running UI process, and takes the
 * process from the UIBuiltInAction base class.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs({})
@Outputs(
	{
		@Output(name=GetViewContextNameAction.RUNTIME_CONTEXT_NAME_DATA_NAME, type=String.class)
	}
)
@Outcomes({"Success"})
public class GetViewContextNameAction extends UIBuiltInAction implements IUIAction {
	
	private static final long serialVersionUID = 1L;
	
	public static final String RUNTIME_CONTEXT_NAME_DATA_NAME = "lorvemex.coreUI.RuntimeContextName";
	
	// The execute method writes its output by the plain name string rather than through this data
	// type.
	public static final IApplicationProcessDataType RUNTIME_CONTEXT_NAME_DATA = new ApplicationProcessDataType(
			RUNTIME_CONTEXT_NAME_DATA_NAME, String.class.getName());
	
	public GetViewContextNameAction(){ super(); }

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {
		String runtimeContext = null;
		// Either the process or its view can be missing, in which case the context name stays
		// null.
		if(getProcess() != null && getProcess().getView() != null){
			runtimeContext = getProcess().getView().getRuntimeContext();
		}
		// The value is written even when it is null, and the outcome is Success in every case.
		outputData.put(RUNTIME_CONTEXT_NAME_DATA_NAME, runtimeContext);
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}
