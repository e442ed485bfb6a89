package com.lorvemex.coreUI.processes.service;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.views.BackgroundProcessView;
import com.lorvemex.coreUI.views.IProcessView;
import com.lorvemex.coreUI.views.ViewException;

/**
 * Executes a configured process on the server for a remote caller: the process runs to its end on
 * the calling thread, and its outputs are copied to the caller's output data.
 */
public class BaseConfiguredProcessService
{
    /**
     * Executes the process.
     *
     * @param processId The id of the process
     * @param inputData The input data of the process
     * @param outputData Receives the output data of the process
     * @param view The view to run the process in; a background view of its own when null
     * @param privilegeManager The privileges the process runs with
     * @return The outcome of the process
     * @throws ApplicationProcessException if the process cannot be made or fails
     */
    public IApplicationProcessOutcome executeProcess(String processId, IApplicationProcessData inputData,
            IApplicationProcessData outputData, IProcessView view, IPrivilegeManager privilegeManager)
            throws ApplicationProcessException
    {
        try
        {
            // A background view is made only for this call when none is given.
            if (view == null)
                view = new BackgroundProcessView(processId, null);
            // The context is made before the process is created and cleared in the finally block
            // on every exit, so a failed call leaves no context behind.
            UIProcessContext.makeContext(view.getProcessRunner(), privilegeManager);

            IUIProcess process = view.getProcessManager().createProcess(processId);
            if (process == null)
                throw new UIProcessException("CouldNotMakeProcess", "Could not create process " + processId);
            // Initialisation, view and call type are all set before start, which runs the process
            // to its end.
            process.initialise();
            process.setView(view);
            process.setCallType(IUIProcess.CallType.EXECUTE_PROCESS);

            IApplicationProcessOutcome outcome = process.start(inputData);
            // Outputs are copied only after start returns. When outputData is null they are
            // dropped.
            if (outputData != null)
                outputData.addAll(process.getOutputData());
            return outcome;
        }
        catch (ViewException e)
        {
            // Only view failures are wrapped here; other exceptions propagate unchanged.
            throw new ApplicationProcessException(e, "CouldNotMakeView", "Could not make a view for process " + processId);
        }
        finally
        {
            UIProcessContext.clearContext();
        }
    }
}
