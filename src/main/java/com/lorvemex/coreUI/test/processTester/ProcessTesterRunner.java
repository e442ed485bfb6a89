/*
 * Runs processes for the tester and changes how new processes are created, so that configured
 * mocks and path logging also apply to called processes. getNewProcess by id loads the definition
 * and delegates to getNewProcess by definition. That method builds either a MockProcessExecution
 * from the mock settings or a ProcessUnderTest that opens a sub-path in the path builder given at
 * construction. Both kinds go through initialiseProcess before they are returned, and the
 * getCallProcess overrides pass straight to UIProcessRunner.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.UIProcessRunner;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefinitionServer;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefKey;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionServer;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;

public class ProcessTesterRunner extends UIProcessRunner {
    private static final long serialVersionUID = 1L;

    private ProcessTesterConfiguration config;
    private ProcessPathBuilder pathBuilder;
    
    public ProcessTesterRunner(
            ProcessTesterConfiguration configuration, 
            IProcessView view,
            ProcessPathBuilder pathBuilder) {
        super(view);
        this.config = configuration;
        this.pathBuilder = pathBuilder;
    }

    public IUIProcess getCallProcess(IUIProcessDef processDef, IUIProcess currentProcess, IUIState currentState, IUIBuiltInAction currentAction) throws UIProcessException {
        return super.getCallProcess(processDef, currentProcess, currentState, currentAction);
    }

    public IUIProcess getCallProcess(String processID, IUIProcess currentProcess, IUIState currentState, IUIBuiltInAction currentAction) throws UIProcessException {
        return super.getCallProcess(processID, currentProcess, currentState, currentAction);
    }
    
    /**
     * The definition is read without caching; a UIProcessException is rethrown as it is and a
     * DatabaseException is wrapped, so the method declares only UIProcessException.
     */
    protected IUIProcess getNewProcess(String processDefId) throws UIProcessException {
        try {
            IUIProcessDefinitionServer server = UIProcessDefinitionServer.getServer();
            IUIProcessDef def = server.load(new UIProcessDefKey(processDefId, Version.getInstance("1.0")), LockType.READ_LOCK_NO_CACHE); 
            return getNewProcess(def);
        } catch (UIProcessException e) {
            throw e;
        } catch (DatabaseException e) {
            throw new UIProcessException(e);
        }
    }

    protected IUIProcess getNewProcess(IUIProcessDef processDef) throws UIProcessException {
        String processId = processDef.getProcessID();
        ProcessTesterProcessConfiguration processConfig = config.getProcessConfiguration(processId);
        
        if (processConfig == null) {
            // No configuration set up for this process. Create a default config for it.
            processConfig = new ProcessTesterProcessConfiguration(processId);
        }
        
        if (processConfig.getMockOutcome() != null) {
            // A mocked process is initialised like any called process and adds nothing to the path.
            IUIProcess mock = new MockProcessExecution(processConfig.getMockOutcome(), processConfig.getMockOutputData());
            initialiseProcess(mock);
            return mock;
        }
        
        // startProcess adds a nesting level, so once ended, the called process's sub-path becomes
        // an entry of the caller's path, indented three spaces deeper.
        IUIProcess process = new ProcessUnderTest(processConfig, processDef, this.pathBuilder.startProcess(processId));
        initialiseProcess(process);
        
        return process;
    }
}
