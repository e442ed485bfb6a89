package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.BackgroundProcessHandle;
import com.lorvemex.coreUI.processes.CompoundProcessHandle;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.HeadlessProcessRunner;
import com.lorvemex.coreUI.processes.IUIProcessManager;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.InMemoryProcessManager;
import com.lorvemex.coreUI.processes.ProcessHandle;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.UIProcessManager;
import com.lorvemex.coreUI.processes.definitions.IUIExecuteProcessActionDef;
import com.lorvemex.coreUI.views.ViewException;

import java.util.ArrayList;
import java.util.List;

/**
 * UIExecuteProcessAction executes a new process within process manager asynchronously.</BR>
 * </BR>
 * This action has four application process data inputs.</BR>
 * </BR>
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
 * <tr>
 * <td>{@value com.lorvemex.coreUI.processes.CoreUIDataTypes#NUMBER_OF_THREADS}</td>
 * <td>Integer</td>
 * <td>Number of times to execute the process</td>
 * <td>No</td>
 * </tr>
 * <tr>
 * <td>{@value com.lorvemex.coreUI.processes.CoreUIDataTypes#THREAD_GROUP_NAME}</td>
 * <td>{@value com.lorvemex.coreUI.processes.CoreUIDataTypes#STRING}</td>
 * <td>Name to give to the new thread group created to host the process instances</td>
 * <td>No</td>
 * </tr>
 * <tr>
 * <td>{@value com.lorvemex.coreUI.actions.UIExecuteBackgroundProcessAction#USE_EXISTING_PROCESS_DEF_CACHE_NAME}</td>
 * <td>{@value com.lorvemex.coreUI.processes.CoreUIDataTypes#BOOLEAN}</td>
 * <td>Passes the executed process an InMemoryProcessManager that uses the ProcessDefinitionCache from the current View allowing<br/>
 * all the process definitions to be shared amongst the background processes.</td>
 * <td>No</td>
 * </tr>
 * </table>
 * <BR>
 * This action has one application process data output.</BR>
 * </BR>
 * <table border="1" cellpadding="2" cellspacing="0">
 * <tr>
 * <td>Name</td>
 * <td>Type</td>
 * <td>Description</td>
 * <td>Required</td>
 * </tr>
 * <tr>
 * <td>{@value com.lorvemex.coreUI.processes.CoreUIDataTypes#
 * PROCESS_HANDLE}</td>
 * <td>{@value
 * com.lorvemex.coreUI.processes.CoreUIDataTypes#PROCESS_HANDLE_DATA_TYPE_NAME}
 * </td>
 * <td>A collection of the ProcessHandle objects for the executed processes</td>
 * <td>Yes</td>
 * </tr>
 * </table>
 */
@Inputs({ @Input(name = "lorvemex.coreUI.NumberOfThreads", type = Integer.class),
        @Input(name = "lorvemex.coreUI.ExecuteProcessId", type = String.class),
        @Input(name = "lorvemex.coreUI.ThreadGroupName", type = String.class),
        @Input(name = UIExecuteBackgroundProcessAction.USE_EXISTING_PROCESS_DEF_CACHE_NAME, type = Boolean.class) })
@Outputs({ @Output(name = "lorvemex.coreUI.ProcessHandle", type = ProcessHandle.class) })
@Outcomes({ "Success" })
public class UIExecuteBackgroundProcessAction extends UIBuiltInAction
{
    private static final long serialVersionUID = 1L;

    public static final String USE_EXISTING_PROCESS_DEF_CACHE_NAME = "lorvemex.coreUI.UseExistingProcessDefCache";

    /**
     * Logger
     */
    static Logger logger = Logger.getLogger(UIExecuteBackgroundProcessAction.class.getName());

    // Starts the process numberOfThreads times on daemon threads and returns at once with handles
    // to them; it does not wait for any of the processes to finish.
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData)
            throws ApplicationProcessException, UIProcessException
    {

        /*
         * 0) Handle any invalid parameters
         */

        int numberOfThreads = 1;
        if (inputData.containsNotNullData(CoreUIDataTypes.NUMBER_OF_THREADS))
        {
            // Any non-null value replaces the default of one; zero or a negative count starts no
            // threads but still sets an empty handle list in the output and returns Success.
            numberOfThreads = (Integer)inputData.getData(CoreUIDataTypes.NUMBER_OF_THREADS);
        }

        boolean useExistingProcessCache = false;
        if (inputData.containsNotNullData(USE_EXISTING_PROCESS_DEF_CACHE_NAME))
        {
            // Absent or null leaves this false, so each background process gets its own fresh
            // InMemoryProcessManager.
            useExistingProcessCache = (Boolean)inputData.getData(USE_EXISTING_PROCESS_DEF_CACHE_NAME);
        }

        /*
         * 1) Check the action definition type - is it IUIExecuteProcessActionDef - if not throw
         * exception
         */
        if (this.getDefinition() instanceof IUIExecuteProcessActionDef)
        {
            // The cast is guarded by the instanceof check above; any other definition type falls
            // through to the exception at the end.
            IUIExecuteProcessActionDef definition =
                    (IUIExecuteProcessActionDef)this.getDefinition();

            /*
             * 2) Process can be defined by the action (by ProcessId property) - or passed in
             * dynamically (using the EXECUTE_PROCESS_ID process data type). Dynamic (runtime input
             * if present) has precedence if supplied
             */

            /*
             * 2.1) Get the process ID from the action definition
             */
            String executeProcessId = definition.getExecuteProcessId();

            /*
             * 2.2) Override if supplied dynamically and not null
             */
            if (inputData.containsNotNullData(CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA))
            {
                String inputtedProcessId =
                        (String)inputData.getData(CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA);
                // A present but empty input ID is ignored, so the definition's ID still applies.
                if (StringUtils.notEmpty(inputtedProcessId))
                {
                    // input overrides definition
                    executeProcessId = inputtedProcessId;
                }
            }
            // Blank after both sources are tried: nothing has been started yet, so failing here
            // leaves no threads behind.
            if (StringUtils.isEmpty(executeProcessId))
            {
                String errorMessage = "Error starting process, process ID is blank.";
                logger.log(1000,errorMessage);
                throw new UIProcessException("ErrorStartingProcess","Error starting process, process ID is blank");
            }

            /**
             * 3) Run the process executeProcessId numberOfThreads times using multiple threads from
             * the Thread group
             */
            if (logger.isDebugEnabled())
            {
                // Printed to standard output rather than through the logger, but only when debug
                // logging is on.
                System.out.println("UIExecuteBackgroundProcessAction:Number of threads=" + numberOfThreads);
            }
            // 3.1) Initialise a ThreadGroup that supplied in the input -or the current thread group
            String threadGroupName = null;
            if (inputData.containsNotNullData(CoreUIDataTypes.THREAD_GROUP_NAME_DATA))
            {
                threadGroupName = (String)inputData.getData(CoreUIDataTypes.THREAD_GROUP_NAME_DATA);
            }
            ThreadGroup group = null;
            // A named group is created as a child of the caller's group; with no name every thread
            // joins the caller's own group, whose name then prefixes the thread names.
            if (StringUtils.notEmpty(threadGroupName))
            {
                // create new ThreadGroup
                group =
                        new ThreadGroup(Thread.currentThread().getThreadGroup(),threadGroupName);
            }
            else
            {
                // use current ThreadGroup
                group = Thread.currentThread().getThreadGroup();
            }

            // 3.2) Loop creating threads running process
            List<ProcessHandle> processHandles = new ArrayList<ProcessHandle>();
            for (int i = 0; i < numberOfThreads; i++)
            {

                // 3.2.1) Copy the input data so that it can be reused
                IApplicationProcessData inputDataCopy = new ApplicationProcessData();
                // Each thread gets its own copy so that the per-thread thread name and number
                // written below do not overwrite each other in a shared map. The stored values are
                // added as they are, so mutable values may still be shared.
                inputDataCopy.addAll(inputData);

                IUIProcessManager processManager = null;

                // 3.2.2) See if we should use the existing cache or create a new instance.
                if (useExistingProcessCache
                        && getProcess().getView().getProcessManager() instanceof UIProcessManager)
                {
                    // The shared cache is used only when the view's manager is a UIProcessManager;
                    // otherwise the flag is ignored and a new manager is made.
                    processManager =
                            new InMemoryProcessManager((UIProcessManager)getProcess().getView()
                                    .getProcessManager());
                }
                else
                {
                    processManager = new InMemoryProcessManager();
                }
                // 3.2.3) Create a headless runner

                IUIProcessRunner processRunner =
                        new HeadlessProcessRunner(getProcess().getView(),processManager);
                //Transfer the Process Set to the new Runner.
                String processSet = getProcess().getProcessRunner().getProcessSet();
                try
                {
                    // A failure to set the process set is only logged, and the thread still starts
                    // with whatever set the runner has.
                    processRunner.setProcessSet(processSet);
                }
                catch (ViewException e)
                {
                    logger.log(
                            1000,"Failed to set Process Set : " + processSet);
                }
                //Transfer the Parent Process Set to the new Runner.
                String parentProcessSet = getProcess().getProcessRunner().getParentProcessSet();
                try
                {
                    // As above, this failure is logged and not rethrown.
                    processRunner.setParentProcessSet(parentProcessSet);
                }
                catch (ViewException e)
                {
                    logger.log(
                            1000,"Failed to set Parent Process Set : " + parentProcessSet);
                }

                // The debugger instance is shared with the calling process rather than copied.
                processRunner.setDebugger(getProcess().getDebugger());

                // 3.2.4) Create a background thread that runs our process
                int threadNumber = (i + 1); // API users start at 1, code starts at 0
                // For example, group "main", process "Sync" and the second iteration give
                // "main-Sync-2".
                String name = group.getName() + "-" + executeProcessId + "-" + threadNumber;
                // Each thread receives its own copy of the privilege manager.
                BackgroundProcessRunner runner =
                        new BackgroundProcessRunner(
                                group,
                                name,
                                processRunner,
                                getProcess().getView().getPrivilegeManager().copyManager(),
                                executeProcessId,
                                inputDataCopy);

                // 3.2.5) Make it a daemon thread so the JVM can exit, even if this thread does not
                // terminate normally
                runner.setDaemon(true);

                // 3.2.6) Add information about the new thread into the input data of the process
                // - so that it's easy to go retrieve the thread and check on process status etc.
                inputDataCopy.setData(CoreUIDataTypes.THREAD_NAME_DATA,runner.getName());
                // These are written after the runner is built but before start(), which is safe
                // only if the runner keeps a reference to inputDataCopy rather than a snapshot.
                inputDataCopy.setData(CoreUIDataTypes.THREAD_NUMBER_DATA,threadNumber);

                // 3.2.7 Start the thread (and create a process handle for it)
                runner.start();
                // Handles are added in start order, so index i refers to thread number i+1.
                processHandles.add(new BackgroundProcessHandle(runner));
            }

            // 3.3) Place the list of process handles into the action output
            outputData.setData(
                    CoreUIDataTypes.PROCESS_HANDLE_DATA,
                    new CompoundProcessHandle(processHandles));
        }
        else
        {
            String errorMessage =
                    "Could not run process. Action definition is not an UIExecuteProcessAction";
            logger.log(1000, errorMessage);
            throw new UIProcessException(
                    "ErrorStartingProcess",
                    "Error starting process, incorrect action definition type.");
        }
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    // Returns Success and Null outcomes, although execute only ever returns Success.
    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        return new IApplicationProcessOutcome[]
        {
            CoreUIOutcomes.SUCCESS_OUTCOME,
            CoreUIOutcomes.NULL_OUTCOME,
        };
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
        return new IApplicationProcessDataType[]
        {
            CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA,
            CoreUIDataTypes.WINDOW_ID_DATA
        };
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
        return new IApplicationProcessDataType[] {};
    }

}
