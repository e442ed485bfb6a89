/*
 * Runs UICallWebProcessAction through the shared built-in action test harness against a definition
 * that names a process id and a SOAP service, and checks only that execution completes without
 * throwing. The harness builds the action through createActionDefinition and
 * getBuiltInActionInstance, and setUp switches the view's mock process runner to forced success
 * before each test runs.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.MockUIProcessRunner;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUICallWebProcessActionDef;
import com.lorvemex.coreUI.processes.definitions.UICallWebProcessActionDef;
import com.lorvemex.coreUI.states.IUIState;

/**
 * Test for the UICallWebProcessAction class
 * 
 */
public class UICallWebServiceProcessActionTest extends
        AbstractUIBuiltInActionTest {

    /**
     * @see AbstractUIBuiltInActionTest#setUp()
     */
    @Override
    protected void setUp() throws Exception {

        // The cast assumes the view prepared by super.setUp() carries a MockUIProcessRunner; any
        // other runner type would fail here with ClassCastException.
        super.setUp();

        ((MockUIProcessRunner) getView().getProcessRunner()).forceSuccess(true);

    }

    /**
     * @see AbstractUIBuiltInActionTest#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {

        super.tearDown();

    }

    @Override
    protected IUIAction getActionInstance() {

        return new UICallWebProcessAction();

    }

    /**
     * Passes when executeAction returns normally with empty input and output data. Catching
     * Throwable also turns assertion errors raised inside the harness into this single failure,
     * after the trace is printed.
     */
    public void testExecute() {

        try {

            IApplicationProcessData inputData = new ApplicationProcessData();
            IApplicationProcessData outputData = new ApplicationProcessData();

            // Execute the process, which we expect to succeed
            executeAction(inputData, outputData);

            // This doesn't throw an exception - means the call worked.

        }
        catch (Throwable t) {

            t.printStackTrace();

            fail("Should not error.");

        }

    }

    /**
     * @see AbstractUIBuiltInActionTest#createActionDefinition()
     */
    @Override
    protected IUIActionDef createActionDefinition() {

        IUICallWebProcessActionDef actionDef = new UICallWebProcessActionDef();

        try {

            actionDef.setClassName(UICallWebProcessAction.class.getName());
            actionDef.setActionID("Test");

            actionDef.setExecuteProcessId("Maintenance/InitialiseReportEngine");

            actionDef
                    .setServiceLocationUrl("soap-http://portName=SOAPPort;url=http://localhost:8080/axis2/services/ReportService;namespace=http://www.vendor.example/coreReporting/service;urn=ReportService");
            actionDef.setServiceDefinitionUrl("ReportService.wsdl");

        }
        catch (PropertyValidationException e) {

            // A rejected setter value is only printed, so the definition returned below keeps
            // whatever properties were set before the exception.
            e.printStackTrace();

        }

        return actionDef;

    }

    /**
     * @see AbstractUIBuiltInActionTest#getBuiltInActionInstance(IUIProcess, IUIState, IUIActionDef)
     */
    @Override
    protected IUIAction getBuiltInActionInstance(
            IUIProcess process,
            IUIState state,
            IUIActionDef definition) {

        IUIBuiltInAction action = new UICallWebProcessAction();

        action.setProcess(process);
        action.setState(state);
        action.setDefinition(definition);

        return action;

    }
}
