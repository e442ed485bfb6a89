/*
 * Restores a persisted UI process instance into the current view. It resolves the instance ID,
 * fetches the instance through the view's process manager, asks the view to restore it, then
 * deletes the persisted copy. After that it raises a "lorvemex.coreUI.Restored" event. The outcome
 * depends on windows: Success when the restored process belongs to a different window than the
 * running process, Null when it shares that window. Every failure leaves as a UIProcessException,
 * and a UIProcessContext must exist before anything runs.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessContext;
import com.lorvemex.coreUI.processes.IUIProcessManager;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.persistence.IUIProcessInstanceKey;
import com.lorvemex.coreUI.prompts.UIEvent;
import com.lorvemex.coreUI.states.UISelectionState;
import com.lorvemex.coreUI.views.ViewException;

/**
 * Restores the selected process
 */
@Inputs(value = 
    {
        @Input(name="lorvemex.coreUI.ProcessInstanceId", type=String.class, required=false), 
        @Input(name="lorvemex.UISelectionState.SelectedKey", type=Object.class, required=false)
    }
)
@Outputs(value = {})
@Outcomes(value = {"Success", "lorvemex.action.Null" }) 
public class UIRestoreProcessAction extends UIBuiltInAction
{

    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(UIRestoreProcessAction.class.getName());

    // The explicit instance ID input takes precedence over the selection key. With neither
    // present, the empty string is passed to the process manager.
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, 
                                              IApplicationProcessData outputData)
        throws ApplicationProcessException, UIProcessException
    {
        IUIProcessContext context = UIProcessContext.getContext();
        if (context != null)
        {
            String processInstanceId = "";
            
            if (inputData.containsData(CoreUIDataTypes.PROCESS_INSTANCE_ID_DATA))
            {
                processInstanceId = (String)inputData.getData(CoreUIDataTypes.PROCESS_INSTANCE_ID_DATA);
            }
            else if (inputData.containsData(UISelectionState.SELECTED_KEY_DATA))
            {
                // The selected key must be an IUIProcessInstanceKey. Any other type raises
                // ClassCastException here, which is outside the try below and so is not converted.
                IUIProcessInstanceKey key = (IUIProcessInstanceKey)inputData.getData(UISelectionState.SELECTED_KEY_DATA);
                processInstanceId = key.getProcessInstanceId();
            }

            // The same manager is used to fetch the instance and to delete its persisted copy,
            // both on success and in the error handling below.
            IUIProcessManager manager = getProcess().getView().getProcessManager();
            
            try
            {
                IUIProcess restoreProcess = manager.retrievePersistedInstance(processInstanceId);
                
                // Only the STARTED outcome counts as a successful restore. A null or any other
                // outcome is treated as an error below.
                IApplicationProcessOutcome restoreOutcome = getProcess().getView().restoreProcess(restoreProcess);
                // The persisted copy is deleted before the outcome is checked, so it is removed
                // even when the restore then turns out to be unexpected.
                manager.deletePersistedInstance(processInstanceId);
                //Now raise the restored event
                if (restoreOutcome == null || !restoreOutcome.equals(CoreUIOutcomes.STARTED_OUTCOME))
                {
                    logger.log(1000, "Unexpected outcome from restoring process with ID:" + 
                                             restoreProcess.getProcessID());
                    // This is thrown inside the try, so the UIProcessException catch below handles
                    // it. That catch logs it, calls deletePersistedInstance again, and rethrows.
                    throw new UIProcessException("ErrorStartingProcess", 
                                                 "Error restoring process, unexpected outcome from process " +
                                                 "with ID:" + restoreProcess.getProcessID());
                }
                else
                {
                    // The event is raised only after a STARTED outcome. It goes through the view's
                    // asynchronous internal event path.
                    IEvent event = new UIEvent("lorvemex.coreUI.Restored");
                    try
                    {
                        getProcess().getView().processInternalAsyncEvent(event);
                    }
                    catch (ViewException e)
                    {
                        // This is also inside the outer try, so a failure to raise the event
                        // reaches the UIProcessException catch below.
                        throw new UIProcessException(e, "CouldNotRaiseEvent", "Error processing event");
                    }
                    IApplicationProcessOutcome result;
                    // The restored process's window ID is compared with this process's. For
                    // example, an instance from another window gives Success, while one restored
                    // into this same window gives the "lorvemex.action.Null" outcome.
                    if (!restoreProcess.getWindowId().equals(getProcess().getWindowId()))
                    {
                        result = CoreUIOutcomes.SUCCESS_OUTCOME;
                    }
                    else
                    {
                        result = CoreUIOutcomes.NULL_OUTCOME;
                    }
                    return result;
                }
            }
            catch (UIProcessException e)
            {
                if (e.getErrorCode() == "DatabaseError")
                {
                    //This could be for two reasons. One, there is a problem with the database or two, there is 
                    //a problem restoring one of the process instances that is persisted in the database.
                    //The exception that is thrown will allows us to determine which of those reasons was the cause.
                    logger.log(1000, 
                               "Could not restore instance due to database " + 
                               "error:" + processInstanceId, e);
                }
                else
                {
                    //There is a problem restoring this instance so clear it up.
                    logger.log(1000, "Could not restore instance due to general " + 
                                             "error:" + processInstanceId + " Deleting the process.", 
                               e);
                    manager.deletePersistedInstance(processInstanceId);
                }
                // The original exception is rethrown after logging, so the caller sees its own
                // error code and message.
                throw e;
            }
            catch (ApplicationProcessException e)
            {
                // Other application process failures from retrieving or restoring are logged and
                // rewrapped with the code "ErrorStartingProcess".
                logger.log(1000, "Could not restore instance:" + processInstanceId, e);
                throw new UIProcessException(e, "ErrorStartingProcess", 
                                             "Error restoring process instance:" + processInstanceId);
            }
            catch (ViewException e)
            {
                // View failures during the restore get the same logging and "ErrorStartingProcess"
                // wrapping.
                logger.log(1000, "Could not restore instance:" + processInstanceId, e);
                throw new UIProcessException(e, "ErrorStartingProcess", 
                                             "Error restoring process instance:" + processInstanceId);
            }
        }
        else
        {
            // Without a process context, no input is read and no instance is touched before this
            // exception.
            logger.log(1000, "Could not run process. UIProcessContext is null");
            throw new UIProcessException("ErrorStartingProcess", "Error starting process, no context.");
        }
    }

    // Lists the same two outcomes that execute can return.
    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        return  new IApplicationProcessOutcome[] 
                {
                    CoreUIOutcomes.NULL_OUTCOME,
                    CoreUIOutcomes.SUCCESS_OUTCOME
                };
    }

    // Both input types are optional; execute reads the instance ID first and falls back to the
    // selection key.
    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
        return new IApplicationProcessDataType[] 
        { 
            UISelectionState.SELECTED_KEY_DATA, 
            CoreUIDataTypes.PROCESS_INSTANCE_ID_DATA
        };
    }

    // The action produces no output data, so it reports an empty array.
    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
        return new IApplicationProcessDataType[0];
    }

}
