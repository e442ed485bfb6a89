package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessAuthorisationException;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIExecuteProcessActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIExecuteProcessInWindowActionDef;
import com.lorvemex.coreUI.views.ViewException;

/**
 * Starts a process through the view, optionally in a named window.
 */
@Inputs({ @Input(name = "lorvemex.coreUI.ExecuteProcessId", type = String.class),
        @Input(name = "lorvemex.coreUI.WindowId", type = String.class),
        @Input(name = "lorvemex.coreUI.ExecuteProcessInputData", type = String.class) })
@Outputs({})
@Outcomes({"Success"})
public class UIExecuteProcessInWindowAction extends UIBuiltInAction
{
    private static final long serialVersionUID = 1L;

    /**
     * Static Logger object using standard Lorvemex logging mechanism.
     */
    private static Logger logger = Logger.getLogger(UIExecuteProcessInWindowAction.class.getName());

    // Unlike UIExecuteProcessAction, this does not end the calling process; the view starts the
    // new one and its outcome must not be null.
    @SuppressWarnings("cast")
	@Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData)
            throws ApplicationProcessException, UIProcessException
    {
        if(inputData != null && outputData != null)
        {
    		
	        // check to see if we have any inputs that we NEED to ensure we have
	        if(this.getDefinition() == null)
	        {
	            throw new NullPointerException("UI Execute Action definition not set.");
	        }
            else if(this.getDefinition() instanceof IUIExecuteProcessActionDef)
            {
            	IUIExecuteProcessActionDef definition = (IUIExecuteProcessActionDef)this.getDefinition();
            	
            	// 1) get the id of the process that needs to be executed, 
            	// It can come manually (ExecuteProcessAction) or from a Menu Item, normally this will come from iData.
            	// Will use ID and type listed in definition as default only and then check if its null, and if 
            	// not override
            	
            	String executeProcessId = definition.getExecuteProcessId();
            	
            	// see if can override with iData
            	
            	if(inputData.containsNotNullData(CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA))
            	{
            		String inputtedProcessId = (String)inputData.getData(CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA);
            		if(StringUtils.notEmpty(inputtedProcessId))
            		{
            			// input overrides definition
            			executeProcessId = inputtedProcessId;
            		}
            		// Remove the execute process ID that was put into the input data.
                    // This is because this process does not handle an input called executeProcessId
                    inputData.removeData(CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA);
            	}
            	
                //1.5)Check to see if we have a package ID and if we do then pass it on when starting the process.
                String packageId = null;
                // Uses containsData, not containsNotNullData, so a stored null simply passes a
                // null package ID through.
                if (inputData.containsData(CoreUIDataTypes.PACKAGE_ID_DATA))
                {
                    packageId = (String)inputData.getData(CoreUIDataTypes.PACKAGE_ID_DATA);
                }

            	// 2) name of window, this can be included in the definition or in
            	// the input data.
            	// Will default to anonymous window.
            	// Will use the id from the definition, if this is blank
            	// then it attempts to use one passed in the input.
            	
            	String windowId = ""; // window ID is optional
            	if (definition instanceof IUIExecuteProcessInWindowActionDef)
            	{
            		windowId = ((IUIExecuteProcessInWindowActionDef)definition).getWindowId();
                }
            	// The definition's window ID wins; the input is used only when that is empty, and
            	// a stored null input leaves windowId null.
            	if(StringUtils.isEmpty(windowId))
            	{
            		if(inputData.containsData(CoreUIDataTypes.WINDOW_ID_DATA))
	            	{
	            		windowId = (String)inputData.getData(CoreUIDataTypes.WINDOW_ID_DATA);
	            	}
            	}
            	
            	// 3) fire off a new process, will need to know the id and process ID
                try
                {
                    // process the inputs into the call to execute
                    if(inputData.containsNotNullData(CoreUIDataTypes.EXECUTE_PROCESS_INPUT_DATA_DATA))
                    {
                        // Entries nested under this key are merged into the input before it is
                        // passed to the view, with the same override behaviour as in
                        // UIExecuteProcessAction.
                        inputData.addAll((IApplicationProcessData)inputData.getData(CoreUIDataTypes.EXECUTE_PROCESS_INPUT_DATA_DATA));
                    }

                    IApplicationProcessOutcome executeOutcome = this.getProcess().getView().startProcess(executeProcessId,
                            inputData, windowId, this.getProcess(), this.getState(), this, packageId);
                    // A null outcome from the view is treated as a start failure.
                    if (executeOutcome == null)
                    {
                        String message = "Unexpected outcome from calling process with ID:'" + definition.getExecuteProcessId()
                                + "' Outcome was null.";
                        logger.log(1000,message);
                        throw new UIProcessException("ErrorStartingProcess", "Error calling process, unexpected outcome from process with ID:'"
                                + definition.getExecuteProcessId() + "' Outcome was null.");
                    }
                }
                catch (UIProcessAuthorisationException e)
                {
                    // Rethrown unlogged; this must precede the UIProcessException catch.
                    throw e;
                }
                catch (UIProcessException e)
                {
                    String message = "Could not run process with ID:" + definition.getExecuteProcessId();
                    logger.log(1000,message, e);
                    throw e;
                }
                catch (ViewException e)
                {
                    String message = "Could not run process with ID:" + definition.getExecuteProcessId();
                    logger.log(1000,message, e);
                    // ViewException is wrapped so that callers only see UIProcessException.
                    throw new UIProcessException(e);
                }
            }
        	else
        	{
        		String errorMessage = "Could not run process. Action definition is not an UIExecuteProcessAction";
        		logger.log(1000,errorMessage);
        		throw new UIProcessException("ErrorStartingProcess", "Error starting process, incorrect action definition type.");
        		
        	}
        }
        else
        {
        	throw new NullPointerException("Input and output data cannot be null.");
        }
        
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes() 
	{
		return new IApplicationProcessOutcome[]{CoreUIOutcomes.SUCCESS_OUTCOME,
												CoreUIOutcomes.NULL_OUTCOME};
	}

	@Override
	protected IApplicationProcessDataType[] getInputTypes() 
	{
		return new IApplicationProcessDataType[]{CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA, CoreUIDataTypes.WINDOW_ID_DATA};
	}
	
	@Override
	protected IApplicationProcessDataType[] getOutputTypes() 
	{
		return new IApplicationProcessDataType[]{};
	}	


}
