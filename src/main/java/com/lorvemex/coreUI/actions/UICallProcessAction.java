/*
 * Starts another UI process from the current one. execute checks its arguments and that the
 * definition is an IUIExecuteProcessActionDef, then asks getExecuteProcess for the target process.
 * If one is found it goes to initExecuteProcess, which suspends the current state and builds the
 * new process's input data, and execute returns EXECUTE_PROCESS_OUTCOME. When no process can be
 * resolved the action logs and returns SUCCESS_OUTCOME instead. The resolved process is kept in
 * executeProcess so it can be read back through getExecuteProcess() after execute returns, and
 * subclasses change how the target is found by overriding getExecuteProcess(inputData,
 * definition).
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.DelayedResolutionAppProcessData;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessAuthorisationException;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IActionDataMappings;
import com.lorvemex.coreUI.processes.definitions.IUIExecuteProcessActionDef;

/**
 * Starts a process.
 * 
 */
@Inputs({
	@Input(name="lorvemex.coreUI.ExecuteProcessId",type=String.class),
	@Input(name="lorvemex.coreUI.ExecuteProcessInputData",type=IApplicationProcessData.class)
})
@Outputs({
	
})
@Outcomes({
	
})
public class UICallProcessAction extends UIBuiltInAction implements
		IUIExecuteProcessAction {

	private static final long serialVersionUID = 1L;
	// Holds the process set up by the last call to initExecuteProcess; it stays null until that
	// method reaches its assignment.
	private IUIProcess executeProcess;
	private static Logger logger = Logger.getLogger(UICallProcessAction.class.getName());

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,IApplicationProcessData outputData)
        throws ApplicationProcessException, UIProcessException
    {
        // Both data sets are checked before any lookup, so a missing set fails with
        // NullPointerException before any state is suspended.
        if (inputData == null || outputData == null)
        {
            throw new NullPointerException("Input and output data cannot be null.");
        }
        if (getDefinition() == null)
        {
            throw new NullPointerException("UI Execute Action definition not set.");
        }
        // Only this definition type carries the execute-process id; any other definition falls
        // through to the UIProcessException at the end of the method.
        if (getDefinition() instanceof IUIExecuteProcessActionDef)
        {
        	IUIExecuteProcessActionDef definition = (IUIExecuteProcessActionDef)getDefinition();
        	IUIProcess process = getExecuteProcess(inputData,definition);
            // getExecuteProcess returns null when neither the definition nor the input holds a
            // non-empty id, and the action then carries on as a no-op rather than failing.
            if(process == null)
            {
                logger.log(1000,"No process id was supplied to action:'"+getDefinition().getActionID() + "' In Process: '"+getProcess().getProcessID()+"' Defaulting to outcome 'Success'");
                return(CoreUIOutcomes.SUCCESS_OUTCOME);
            } else {

            	initExecuteProcess(
            			inputData,definition,process);	

            	return (CoreUIOutcomes.EXECUTE_PROCESS_OUTCOME);
            }
        }
        logger.log(1000,"Could not call process. Action definition is not an UIExecuteProcessAction");
        throw new UIProcessException("ErrorStartingProcess","Error calling process, incorrect action definition type.");   
    }

	// Resolves the process to call. The definition's id is the default, and a non-empty id in the
	// EXECUTE_PROCESS_ID_DATA input overrides it. For example, definition id "A" with input "B"
	// calls "B"; an absent or empty input keeps "A"; if both are empty the method returns null
	// without asking the runner.
	protected IUIProcess getExecuteProcess(IApplicationProcessData inputData, IUIExecuteProcessActionDef definition) throws NoApplicationDataElementException, UIProcessException {
        String executeProcessId = definition.getExecuteProcessId();
        if(inputData.containsNotNullData(CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA))
        {
        	String inputtedProcessId = (String)inputData.getData(CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA);
            if(StringUtils.notEmpty(inputtedProcessId))
            {
            	executeProcessId = inputtedProcessId;
            }
        }
        
        if (StringUtils.isEmpty(executeProcessId)) {
        	return null;
        } else {
	        // The runner builds the called process, given the current process, the current state
	        // and this action as the caller context.
	        return getProcess().getProcessRunner().getCallProcess(executeProcessId, 
						this.getProcess(), getState(), this);
        }
		
	}

	// Suspends the current state first and then fills the called process's input data. A
	// UIProcessException or ApplicationProcessException is logged, control is handed back through
	// the runner's returnToProcess for the current process, state and action, and the error is
	// rethrown, with an ApplicationProcessException wrapped in a UIProcessException under the
	// ErrorStartingProcess key.
	protected void initExecuteProcess(IApplicationProcessData inputData, IUIExecuteProcessActionDef definition, IUIProcess process) throws UIProcessAuthorisationException, UIProcessException {
		try {
			// Suspension happens before the null check and the data mapping, so any failure in
			// those later steps leaves a suspended state, which the catch blocks answer by calling
			// returnToProcess.
			this.getProcess().suspendState(getState());
			
			executeProcess = process;
			if(process == null)
			{
				logger.log(1000,"Unexpected result from calling process with ID:'"+definition.getExecuteProcessId()+"' Process was null.");
				throw new UIProcessException("ErrorStartingProcess","Error calling process, unexpected result from process with ID:'"+definition.getExecuteProcessId()+"' Process was null.");
			} else {
				//Initialise the new process's input data from:
				//a. The current process's process data elements (using the action's process mappings).
				//b. The current state's state data elements (using the action's state mappings).
				//c. The current action's input data.
				//d. The data set supplied as an additional input, if any.
				
				DelayedResolutionAppProcessData newProcessInputData =
					new DelayedResolutionAppProcessData();
				
				// Passes the called process's declared input types to the new data set as its
				// allowed types.
				newProcessInputData.setAllowedTypes(
						process.getDefinition().getMetaData().getInputs());
				
				IActionDataMappings actionMappings = null;
				// Mappings are looked up by this action's id on the state definition. With no
				// state definition, or no entry for the action, both mapping sets stay null and
				// are passed to add as null.
				if(getState().getDefinition() != null)
				{
					actionMappings = getState().getDefinition().getActionInputMappings(
							definition.getActionID());
				}
				
				IApplicationProcessDataMappings processMappings = null;
				IApplicationProcessDataMappings stateMappings = null;
				if(actionMappings != null)
				{
					processMappings = actionMappings.getProcessMappings();
					stateMappings = actionMappings.getStateMappings();
				}
				
				//Add applicable process elements
				newProcessInputData.add(this.getProcess().getProcessStateData(),
						definition.getMetaData().getInputs(),
						processMappings);
				
				//Add applicable state elements
				newProcessInputData.add(this.getState().getStateData(),
						definition.getMetaData().getInputs(),
						stateMappings);
				
				//Add all input data from the action
				newProcessInputData.addAll(inputData);
            
				// The optional EXECUTE_PROCESS_INPUT_DATA_DATA input is itself a whole data set,
				// and it is added last, after the action's own input data.
				if(inputData.containsNotNullData(CoreUIDataTypes.EXECUTE_PROCESS_INPUT_DATA_DATA))
				{
					//Add the data set provided as an additional input
					newProcessInputData.addAll((IApplicationProcessData)
							inputData.getData(CoreUIDataTypes.EXECUTE_PROCESS_INPUT_DATA_DATA));
				}
				
				process.setInputData(newProcessInputData);
			}
		} catch (UIProcessAuthorisationException ee) {
			throw ee;			
		} catch (UIProcessException ee) {
			logger.log(1000,"Could not call process with ID:"+definition.getExecuteProcessId(),ee);
            this.getProcess().getView().getProcessRunner().returnToProcess(getProcess(), getState(), getAction(), null);
            throw ee;
	    } catch (ApplicationProcessException e) {
	        logger.log(1000,"Could not call process with ID:"+definition.getExecuteProcessId(),e);
	        this.getProcess().getView().getProcessRunner().returnToProcess(getProcess(), getState(), getAction(), null);
	        throw new UIProcessException(e,"ErrorStartingProcess","Error calling process with ID: "+definition.getExecuteProcessId());
	    }
	}

	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes() {
		return new IApplicationProcessOutcome[] {
				CoreUIOutcomes.NULL_OUTCOME
		};
	}

	@Override
	protected IApplicationProcessDataType[] getInputTypes() {
		return new IApplicationProcessDataType[]{
				CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA
		};
	}

	@Override
	protected IApplicationProcessDataType[] getOutputTypes() {
		return new IApplicationProcessDataType[] {
				
		};
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.IUIExecuteProcessAction#getExecuteProcess()
	 */
	@Override
	public IUIProcess getExecuteProcess() {
		// Returns the process set by the last initExecuteProcess call, or null if none has been
		// set yet.
		return (executeProcess);
	}

}
