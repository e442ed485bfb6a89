/*
 * Calls a process given as a process definition object rather than an id. It reuses
 * UICallProcessAction's execute and changes only how the target process is resolved.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIExecuteProcessActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;

/**
 * Starts a process.
 * 
 */
@Inputs({
	@Input(name="lorvemex.coreUI.ExecuteProcessDef",type=IUIProcessDef.class),
	@Input(name="lorvemex.coreUI.ExecuteProcessInputData",type=String.class)
})
@Outputs({
	
})
@Outcomes({
	
})
public class UICallProcessDefAction extends UICallProcessAction {

	private static final long serialVersionUID = 1L;

	@Override
	protected IUIProcess getExecuteProcess(
			IApplicationProcessData inputData, IUIExecuteProcessActionDef definition)
		throws NoApplicationDataElementException, UIProcessException
	{
        // A non-null EXECUTE_PROCESS_DEF_DATA input takes priority over any process id and goes
        // straight to the runner. Without it, resolution falls back to the id-based lookup of the
        // parent class, which returns null when no non-empty id is found, so execute then reports
        // SUCCESS_OUTCOME.
        if(inputData.containsNotNullData(CoreUIDataTypes.EXECUTE_PROCESS_DEF_DATA))
        {
        	IUIProcessDef inputtedProcessDef = (IUIProcessDef)
        		inputData.getData(CoreUIDataTypes.EXECUTE_PROCESS_DEF_DATA);
            
        	return this.getProcess().getProcessRunner().getCallProcess(inputtedProcessDef, 
					this.getProcess(), getState(), this);
        } else {
        	return super.getExecuteProcess(inputData, definition);
        }		
	}

}
