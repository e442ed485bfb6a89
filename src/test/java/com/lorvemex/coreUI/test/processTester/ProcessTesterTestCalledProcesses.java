/*
 * Checks that ProcessTester records a child process inside its parent's path. ValidateCallProcess
 * enters EntryState, and its Call Process action runs CalledProcess, whose steps appear nested
 * between their own startProcess and endProcess. The second test overrides an action only in the
 * child and expects the Fail outcome to carry up to the parent's Call Process action and on to
 * FailAction.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionServer;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 *
 * ProcessTester validation tests for processes which call child processes.
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class ProcessTesterTestCalledProcesses {
	private static final String VALIDATE_CALL_PROCESS_ID = "ProcessTester/ValidateCallProcess";
	private static final String CALLED_PROCESS_ID = "ProcessTester/CalledProcess";

	@BeforeClass
	public void setUp() {
		// ensure that all MFC packages are available
		PackageDeployerUtil.registerPackages();

		DefaultServerConfigurationBindings.setLocalJavaBinding(UIProcessDef.ENTITY_QNAME, UIProcessDefinitionServer.class.getName());
	}

	public void testCallProcess() throws Exception {
		// No process is configured, so both processes run with the actions they define.
		ProcessTesterConfiguration testerConfig = new ProcessTesterConfiguration();

		ProcessTester tester = new ProcessTester(testerConfig);

		IActualProcessExecutionResult actualResponse = tester.runProcess(VALIDATE_CALL_PROCESS_ID);

		// The nested startProcess/endProcess pair places the child run before the parent's Call
		// Process outcome, which matches the child's final Success.
		ProcessPath expectedPath = new ProcessPathBuilder().startProcess(VALIDATE_CALL_PROCESS_ID)
				   .addStateEvent("EntryState", "StateEntered")
					.startProcess(CALLED_PROCESS_ID)
				 	   .addStateEvent("EntryState", "StateEntered")
				 	   .addActionOutcome("Null Action", "Success")
				 	   .addActionOutcome("SuccessAction", "Success")
					.endProcess()
				   .addActionOutcome("Call Process", "Success")
				   .addActionOutcome("SuccessAction", "Success")
				 .endProcess()
				 .build();

		Assert.assertEquals(actualResponse.getProcessPath(), expectedPath);
	}

	public void testCallProcessWithOverriddenAction() throws Exception {
		ProcessTesterConfiguration testerConfig = new ProcessTesterConfiguration();

		// The override is keyed to the child id while the parent id is the one run, so settings
		// for a process id also apply when that process is called.
		ProcessTesterProcessConfiguration config = testerConfig.configureProcess(CALLED_PROCESS_ID);
		// Null Action is forced to Fail instead of the Success seen in the first test.
		config.setActionOutcome("EntryState", "Null Action", "Fail");

		ProcessTester tester = new ProcessTester(testerConfig);

		IActualProcessExecutionResult actualResponse = tester.runProcess(VALIDATE_CALL_PROCESS_ID);

		// Fail now flows through the child's FailAction, then the parent's Call Process and
		// FailAction steps.
		ProcessPath expectedPath = new ProcessPathBuilder().startProcess(VALIDATE_CALL_PROCESS_ID)
				   .addStateEvent("EntryState", "StateEntered")
					.startProcess(CALLED_PROCESS_ID)
				 	   .addStateEvent("EntryState", "StateEntered")
				 	   .addActionOutcome("Null Action", "Fail")
				 	   .addActionOutcome("FailAction", "Fail")
					.endProcess()
					.addActionOutcome("Call Process", "Fail")
					.addActionOutcome("FailAction", "Fail")
				 .endProcess()
				 .build();

		Assert.assertEquals(actualResponse.getProcessPath(), expectedPath);
	}
}
