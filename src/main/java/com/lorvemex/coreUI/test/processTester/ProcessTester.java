/*
 * Runs a process definition in a test harness and reports its outcome, its output data and the
 * path it took. runProcess makes a new path builder, a ProcessTesterRunner that shares it, and a
 * process context, then creates the process, starts it with the configured initial data and packs
 * the result. The class also serves as the process factory. Processes whose configuration has a
 * mock outcome become MockProcessExecution, and others become ProcessUnderTest instances that log
 * into the shared path builder. States, actions and executors come from a standard
 * UIProcessFactory.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.Version;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.signOn.PrivilegeManager;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIActionExecutor;
import com.lorvemex.coreUI.console.ConsoleView;
import com.lorvemex.coreUI.factories.IUIProcessFactory;
import com.lorvemex.coreUI.factories.IUIProcessRunnerFactory;
import com.lorvemex.coreUI.factories.UIProcessFactory;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcess;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefinitionServer;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefKey;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionServer;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;
import com.lorvemex.coreUI.views.ViewException;

public class ProcessTester implements IUIProcessRunnerFactory, IUIProcessFactory {
    private static final String PROCESS_TESTER_VIEW_ID = "ProcessTester";
    
    private ProcessTesterConfiguration config;
    private ProcessPathBuilder pathBuilder;
    private IUIProcessFactory delegateFactory;
    
    public ProcessTester(ProcessTesterConfiguration config) {
        this.config = config;
        this.delegateFactory = new UIProcessFactory();
    }
    
    public IActualProcessExecutionResult runProcess(String processId) throws NoSuchRecordException, DatabaseException, ApplicationProcessException {
        return runProcess(processId, null);
    }
    
    public IActualProcessExecutionResult runProcess(String processId, ActionKey entryPoint) throws NoSuchRecordException, DatabaseException, ApplicationProcessException {
        // The builder must exist before createProcessRunner, because the runner keeps the builder
        // reference it is given at that moment.
        this.pathBuilder = new ProcessPathBuilder();        
        IUIProcessRunner runner = createProcessRunner();
        
        try {
            // The context binds the runner and the privilege manager for the run; the finally
            // block clears it even when creating or starting the process throws.
            UIProcessContext.makeContext(runner, PrivilegeManager.getInstance());
            runner.getView().setProcessRunner(runner);
            UIProcess process = createProcess(processId);
            process.initialise();
            process.setView(runner.getView());
            process.setCallType(IUIProcess.CallType.EXECUTE_PROCESS);
            
            // The initial data is whatever setProcessStateData stored for this process id, or
            // empty data when the id was never configured.
            ProcessTesterProcessConfiguration processConfig = config.getProcessConfiguration(processId);
            IApplicationProcessData initialData = processConfig.getProcessStateData();
            IApplicationProcessOutcome outcome = process.start(initialData);
            
            // build closes any sub-process still open, so the returned path is complete even if
            // the process did not end it.
            return new ActualProcessExecutionResult.Builder()
                .withOutcome(outcome)
                .withOutputData(process.getOutputData())
                .withProcessPath(this.pathBuilder.build())
                .build();
        } finally {
            UIProcessContext.clearContext();
        }
    }
    
    @Override
    public IUIProcessRunner createProcessRunner() {
        // Passes the builder held at call time; a call made before any runProcess would hand the
        // runner null.
        return new ProcessTesterRunner(config, createView(), pathBuilder);
    }
    
    /**
     * A view whose initialise throws ViewException is still returned, and the exception is
     * ignored.
     */
    protected IProcessView createView() {
        IProcessView view = new ConsoleView(PROCESS_TESTER_VIEW_ID);
        
        try {
            view.initialise();
        } catch (ViewException e) {
        }
        
        return view;
    }
    
    /**
     * A mocked top-level process skips loading its definition and adds nothing to the path;
     * otherwise the definition is read without caching and the process opens its own sub-path in
     * the builder.
     */
    protected UIProcess createProcess(String processId) throws NoSuchRecordException, DatabaseException {
        ProcessTesterProcessConfiguration processConfig = config.getProcessConfiguration(processId);
        
        if (processConfig.getMockOutcome() != null) {
            return new MockProcessExecution(processConfig.getMockOutcome(), processConfig.getMockOutputData());
        }
        
        IUIProcessDefinitionServer server = UIProcessDefinitionServer.getServer();
        IUIProcessDef def = server.load(new UIProcessDefKey(processId, Version.getInstance("1.0")), LockType.READ_LOCK_NO_CACHE); 
        return new ProcessUnderTest(processConfig, def, this.pathBuilder.startProcess(processId));
    }
    
    /**
     * Builds a called process from an already loaded definition, making the same mock-or-real
     * choice as createProcess.
     */
    public IUIProcess getProcessForDefinition(IUIProcessDef def) throws UIProcessException {
        String processId = def.getProcessID();
        ProcessTesterProcessConfiguration processConfig = config.getProcessConfiguration(processId);
        
        if (processConfig == null) {
            // No configuration set up for this process. Create a default config for it.
            processConfig = new ProcessTesterProcessConfiguration(processId);
        }
        
        if (processConfig.getMockOutcome() != null) {
            return new MockProcessExecution(processConfig.getMockOutcome(), processConfig.getMockOutputData());
        }
        
        return new ProcessUnderTest(processConfig, def, this.pathBuilder.startProcess(processId));
    }

    @Override
    public IUIState getStateForDefinition(IUIStateDef def, IUIProcess process) throws UIProcessException {
        // States, actions and action executors come from the standard factory, so in tests only
        // processes are replaced.
        return this.delegateFactory.getStateForDefinition(def, process);
    }

    @Override
    public IUIAction getActionForDefinition(IUIActionDef def, IUIProcess process) throws UIProcessException {
        return this.delegateFactory.getActionForDefinition(def, process);
    }

    @Override
    public IUIActionExecutor getActionExecutorForDefinition(IUIActionDef def, IUIProcess process) throws UIProcessException {
        return this.delegateFactory.getActionExecutorForDefinition(def, process);
    }
}
