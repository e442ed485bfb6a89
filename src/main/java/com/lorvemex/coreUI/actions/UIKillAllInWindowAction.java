/*
 * Aborts every process in the window named by the required WindowId input, working through the
 * current process's view. It first checks that the input data, the output data and the action
 * definition are present. A UIProcessException from the abort is logged and rethrown. In every
 * other case the action returns Success and writes no outputs.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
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
import com.lorvemex.coreUI.views.IProcessView;

/**
 * This action kills all processes in the specified window.
 *
 */

@Inputs({
	// Declared as required; getInputTypes below lists the same type.
	@Input(name="lorvemex.coreUI.WindowId", type=String.class, required=true)
})
@Outputs({
})
@Outcomes({"Success"})
public class UIKillAllInWindowAction extends UIBuiltInAction 
{
    private static final long serialVersionUID = 1L;
    // Logs failures of the abort before they are rethrown.
    private static Logger logger = Logger.getLogger(UIKillAllInWindowAction.class.getName());

    public UIKillAllInWindowAction()
    {
        super();
    }
        
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData)
            throws ApplicationProcessException, UIProcessException
    {
       	String windowId;
        
        IUIProcess process;
        IProcessView view;
        
    	// Fails fast with a NullPointerException before any input is read, so a caller that passes
    	// no data gets no partial work.
    	if (inputData == null || outputData == null)            	
    		throw new NullPointerException ("Input and output data cannot be null.");
        
        // A definition must be set, because the base class's handling of this action relies on it.
        if (getDefinition() == null)
    		throw new NullPointerException("UI Execute Action definition not set.");
        
        // The value is cast to String, so a non-string value in the input fails here with a
        // ClassCastException.
        windowId = (String)UIActionFunctions.getRequiredDataItem (inputData, CoreUIDataTypes.WINDOW_ID_DATA);
        
        try
		{
			process = this.getProcess();
			view = process.getView();
			// The current process is passed along with the window id to the view, which carries
			// out the abort.
			view.abortProcessesInWindow(windowId, process);
		}
		catch (UIProcessException e)
		{
			// Level 1000 is the level the log action uses when an exception is logged. The
			// exception is rethrown unchanged, so the caller still sees the failure.
			logger.log(1000, "Could kill processes for window id " + windowId, e);
			throw e;
		}
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
       
	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes()
	{
		return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME};
	}

	@Override
	protected IApplicationProcessDataType[] getInputTypes()
	{
		// Matches the single input declared in the annotation.
		return new IApplicationProcessDataType[] {CoreUIDataTypes.WINDOW_ID_DATA};
	}

	@Override
	protected IApplicationProcessDataType[] getOutputTypes()
	{
		return new IApplicationProcessDataType[] {};
	}
}
