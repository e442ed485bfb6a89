package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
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
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessAuthorisationException;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIEndProcessActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIExecuteProcessActionDef;

/**
 * UIExecuteProcessAction executes a new process within process manager. </BR>
 * </BR>
 * This action has one application process data inputs.</BR>
 * </BR>
 * 
 * <table border="1" cellpadding="2" cellspacing="0">
 * <tr>
 * <td>Name</td>
 * <td>Type</td>
 * <td>Description</td>
 * <td>Required</td>
 * </tr>
 * <tr>
 * <td>{@value com.lorvemex.coreUI.processes.CoreUIDataTypes#EXECUTE_PROCESS_ID}</td>
 * <td>{@value com.lorvemex.coreUI.processes.CoreUIDataTypes#STRING}</td>
 * <td>Defines the process to be executed</td>
 * <td>Yes</td>
 * </tr>
 * </table>
 * <BR>
 * The Execute process action has 1 outcome <BR>
 * </BR>
 * 
 * <PRE>
 *       | Outcome Name      | Default Outcome Class    | Description           
 *       | EXECUTE PROCESS   | EXECUTE_PROCESS_OUTCOME  | If there were no          
 *       |                   |                          | errors starting a process 
 * </PRE>
 * 
 */
@Inputs({
        @Input(name = "lorvemex.coreUI.ExecuteProcessId", type = String.class),
        @Input(name = "lorvemex.coreUI.ExecuteProcessInputData", type = String.class)
})
@Outputs({})
@Outcomes({})
public class UIExecuteProcessAction extends UIBuiltInAction implements IUIExecuteProcessAction
{
    private static final long serialVersionUID = 1L;

    // Set by execute to the started process; stays null until a successful run, or if the runner
    // returns no process.
    private IUIProcess executeProcess;

    /**
     * Static Logger object using standard Lorvemex logging mechanism.
     */
    private static Logger logger = Logger.getLogger(UIExecuteProcessAction.class.getName());

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.IUIExecuteProcessAction#getExecuteProcess()
     */
    @Override
    public IUIProcess getExecuteProcess()
    {
        return executeProcess;
    }

    @SuppressWarnings("cast")
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException
    {
        IApplicationProcessOutcome returnOutcome = null;

        if (inputData != null && outputData != null)
        {

            // check to see if we have any inputs that we NEED to ensure we have
            if (this.getDefinition() == null)
            {
                throw new NullPointerException("UI Execute Action definition not set.");
            }
            else if (this.getDefinition() instanceof IUIExecuteProcessActionDef)
            {
                // The definition is checked for null first, so a missing definition raises
                // NullPointerException rather than UIProcessException.
                IUIExecuteProcessActionDef definition =
                        (IUIExecuteProcessActionDef)this.getDefinition();

                try
                {
                    // 1) get the id of the process that needs to be
                    // executed,
                    // It can come manually (ExecuteProcessAction) or from a
                    // Menu Item, normally this will come from iData.
                    // Will use ID and type listed in definition as default
                    // only and then check if its null, and if
                    // not override

                    String executeProcessId = definition.getExecuteProcessId();

                    // see if can override with iData

                    if (inputData.containsNotNullData(CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA))
                    {
                        String inputtedProcessId =
                                (String)inputData.getData(CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA);
                        if (StringUtils.notEmpty(inputtedProcessId))
                        {
                            // input overrides definition
                            executeProcessId = inputtedProcessId;
                        }
                        // Remove the execute process ID that was put into the
                        // input data.
                        // This is because this process does not handle an input
                        // called executeProcessId
                        inputData.removeData(CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA);
                    }

                    // 2) end this process as the process that is
                    // executing the action and pass outcome.
                    // Need to use process outcome provided in ActionDef.
                    this.getProcess().exitState(this.getState());
                    // The current process is exited and ended before the new one is looked up, so
                    // a later failure leaves the caller already ended.
                    IApplicationProcessOutcome processOutcome;
                    if (this.getDefinition() instanceof IUIEndProcessActionDef)
                    {
                        processOutcome =
                                new ApplicationProcessOutcome(
                                        ((IUIEndProcessActionDef)this.getDefinition())
                                                .getProcessOutcome());
                    }
                    else
                    {
                        processOutcome = CoreUIOutcomes.SUCCESS_OUTCOME;
                    }
                    this.getProcess().end(processOutcome);

                    // 3) process the inputs into the call to execute
                    if (inputData.containsNotNullData(CoreUIDataTypes.EXECUTE_PROCESS_INPUT_DATA_DATA))
                    {
                        // Entries nested under this key are merged into the top-level input. Keys
                        // already present are replaced by the nested ones, assuming addAll
                        // overwrites; the nested entry itself stays in the map.
                        inputData.addAll((IApplicationProcessData)inputData
                                .getData(CoreUIDataTypes.EXECUTE_PROCESS_INPUT_DATA_DATA));
                    }

                    // 4) fire off a new process, will need to know the id
                    if (StringUtils.isEmpty(this.getProcess().getWindowId()))
                    {
                        // With no window ID the process is started without a window; otherwise it
                        // is started in the caller's window.
                        this.executeProcess =
                                this.getProcess()
                                        .getView()
                                        .getProcessRunner()
                                        .getStartProcess(
                                                executeProcessId,
                                                this.getProcess(),
                                                this.getState(),
                                                this);
                    }
                    else
                    {
                        this.executeProcess =
                                this.getProcess()
                                        .getView()
                                        .getProcessRunner()
                                        .getStartProcess(
                                                executeProcessId,
                                                this.getProcess().getWindowId(),
                                                this.getProcess(),
                                                this.getState(),
                                                this);
                    }
                    if (executeProcess != null)
                    {
                        // The same inputData object, not a copy, becomes the new process's input.
                        executeProcess.setInputData(inputData);
                    }

                    // 5) set the output outcome (if no exceptions have been thrown
                    // then we can terminate)
                    returnOutcome = CoreUIOutcomes.EXECUTE_PROCESS_OUTCOME;
                }
                catch (UIProcessAuthorisationException e)
                {
                    // Authorisation failures are rethrown without logging so callers can tell them
                    // apart; this catch must stay ahead of the UIProcessException catch below.
                    throw e;
                }
                catch (UIProcessException upe)
                {
                    // Logs the definition's ID, which may differ from the ID actually used when an
                    // input override was supplied.
                    String message = "Could not run process with ID:" + definition.getExecuteProcessId();
                    logger.log(1000,message, upe);
                    throw  upe;
                }
                catch (ApplicationProcessException ape)
                {
                    String message = "Could not run process with ID:" + definition.getExecuteProcessId();
                    logger.log(1000,message, ape);
                    throw new UIProcessException(
                            ape,
                            "ErrorStartingProcess",
                            "Error starting process with ID: " + definition.getExecuteProcessId());
                }
            }
            else
            {
                String errorMessage = "Could not run process. Action definition is not an UIExecuteProcessAction";
                logger.log(1000,errorMessage);
                throw new UIProcessException(
                        "ErrorStartingProcess",
                        "Error starting process, incorrect action definition type.");

            }
        }
        else
        {
            throw new NullPointerException("Input and output data cannot be null.");
        }

        return returnOutcome;
    }

    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        return new IApplicationProcessOutcome[] { CoreUIOutcomes.NULL_OUTCOME };
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
        return new IApplicationProcessDataType[] { CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA };
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
        return new IApplicationProcessDataType[] {};
    }

}
