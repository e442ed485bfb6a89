/*
 * Pauses the current process in three steps. It persists the process instance through the view's
 * process manager, calls pause on the process, and then raises an asynchronous
 * "lorvemex.coreUI.Pause" event to every view. The steps run in that order, so a failure in one
 * step skips the steps after it. Any exception is logged and rethrown as a UIProcessException with
 * the key CouldNotPauseProcess. On success the action returns the Null outcome.
 */
package com.lorvemex.coreUI.actions;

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
import com.lorvemex.coreUI.processes.IUIProcessManager;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IUIEvent;
import com.lorvemex.coreUI.prompts.UIEvent;
import com.lorvemex.coreUI.views.ViewException;

/**
 * This action persists the process instance, pauses the process and then fires an internal event so that any views performing cleanup before process suspension can do that work.
 */

@Inputs({
		// Both inputs are optional and are passed to persistProcessInstance unchanged, so either
		// one may be null.
		@Input(name="lorvemex.coreUI.MessageBasename", type=String.class),
		@Input(name="lorvemex.coreUI.ProcessId", type=String.class)  
	})
@Outputs({
	})
@Outcomes({"lorvemex.action.Null", "Success"})
public class UIPauseProcessAction extends UIBuiltInAction 
{
    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(UIPauseProcessAction.class.getName());

    public UIPauseProcessAction()
    {
        super();
    }
    
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException
    {
    	try
    	{
    	    
    		// Optional items may be absent, so the base name and the id can both be null here.
    		String messageBaseName = (String)UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.MESSAGE_BASENAME_DATA);
    		String processId = (String)UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.PROCESS_ID_DATA);
            
    		IUIProcessManager processManager = this.getProcess().getView().getProcessManager();
            
            // The instance is persisted before pause is called. If persisting fails, the process
            // is not paused and no event is raised.
            processManager.persistProcessInstance(this.getProcess(), messageBaseName, processId);
    		
    		// Pausing happens before the event, so views receive the event after the process is
    		// already paused.
    		this.getProcess().pause();
    		
    		// Fire an event so that views can finalise any operations required to gracefully reassign control
    		IUIEvent event = new UIEvent ("lorvemex.coreUI.Pause");
            
            // Inform all views
            event.setAllViews(true);
            
    		try
    		{
    		    // setAllViews(true) above makes the event go to all views, not only the current
    		    // one.
    		    this.getProcess().getView().processInternalAsyncEvent(event);
    		}
    		catch (ViewException e)
    		{
    		    // This wrapped exception is caught again by the outer catch, so the caller sees
    		    // CouldNotPauseProcess with this exception as its cause.
    		    throw new UIProcessException(e, "CouldNotRaiseEvent", "Error processing event");
    		}
    	}
    	catch (Exception e)
        {
    	    // Every failure, checked or runtime, is logged at level 1000 with the process id
    	    // before it is rethrown.
    	    logger.log(1000, "Could not pause process with ID:" + this.getProcess().getProcessID(), e);
            throw new UIProcessException(e, "CouldNotPauseProcess", "Could not pause process");
        }
    	
        // The Null outcome is returned instead of Success, which matches getActionOutcomes.
        return CoreUIOutcomes.NULL_OUTCOME;
    }

    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        // Only the Null outcome is listed here, although the annotation also names Success.
        return new IApplicationProcessOutcome[] {CoreUIOutcomes.NULL_OUTCOME};
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
         return new IApplicationProcessDataType[] {
                 CoreUIDataTypes.MESSAGE_BASENAME_DATA, 
                 CoreUIDataTypes.PROCESS_ID_DATA
         };
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
         return NO_OUTPUTS;
    }    
}
