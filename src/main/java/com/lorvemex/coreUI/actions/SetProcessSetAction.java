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
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.views.ViewException;

/**
 * An action which can be used to set the runtime process set at any stage
 * within a running process.
 * 
 * <p>The action may be called simply with the following arguments:</p>
 * <pre>SetProcessSet {
 *     inputs: {
 *         'lorvemex.coreUI.ProcessSet' : <process set value>
 *     }
 * }</pre>
 * 
 * <p>To set the parent process set, the following arguments may be used:</p>
 * <pre>SetProcessSet {
 *     inputs: {
 *         'lorvemex.coreUI.ParentProcessSet' : <parent process set value>
 *     }
 * }</pre>
 */
@Inputs({
	@Input(name="lorvemex.coreUI.ProcessSet", type=String.class),
	@Input(name="lorvemex.coreUI.ParentProcessSet", type=String.class)
})
@Outputs({})
@Outcomes({"Success", "Fail"})
public class SetProcessSetAction extends UIBuiltInAction implements IUIBuiltInAction {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(SetProcessSetAction.class.getName());

	/* (non-Javadoc)
	 * @see com.lorvemex.core.application.process.IApplicationProcessExecutable#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
		try {
			// Each input is applied on its own, so either one, both or neither may be given; an
			// absent or null value leaves that process set unchanged.
			if(inputData.containsNotNullData(CoreUIDataTypes.PROCESS_SET_DATA)) {
				String processSet = (String) inputData.getData(CoreUIDataTypes.PROCESS_SET_DATA);
				getProcess().getView().getProcessRunner().setProcessSet(processSet);
			}
			if(inputData.containsNotNullData(CoreUIDataTypes.PARENT_PROCESS_SET_DATA)) {
				String parentProcessSet = (String) inputData.getData(CoreUIDataTypes.PARENT_PROCESS_SET_DATA);
				// The parent process set is applied after the process set, so if this call fails
				// the process set has already been changed.
				getProcess().getView().getProcessRunner().setParentProcessSet(parentProcessSet);
			}
			
		}  catch (ApplicationProcessException e) {
			log.log(1000, "Failed to change process set.", e);
			throw e;
		} catch (ViewException e) {
			log.log(1000, "Failed to change process set.", e);
			return CoreUIOutcomes.FAIL_OUTCOME;
		}

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}
