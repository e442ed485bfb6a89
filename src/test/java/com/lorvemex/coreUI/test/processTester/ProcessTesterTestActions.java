/*
 * Runs the ValidateAction process through ProcessTester to show how action outcomes are handled.
 * Run unchanged with a username set, the process is expected to end in a UIProcessException. A
 * configured outcome replaces the ValidateUsername result, and with a null username the expected
 * path takes the NoData branch instead. Each test builds its own ProcessTesterConfiguration, sets
 * state data, runs the process and compares the recorded path with one built by
 * ProcessPathBuilder.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionServer;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 *
 * ProcessTester validation tests for process actions
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class ProcessTesterTestActions {
	private static final String VALIDATE_ACTION_PROCESS_ID = "ProcessTester/ValidateAction";

	// Runs once before the tests in this class, so every test finds the packages registered and
	// the process definition binding set.
	@BeforeClass
	public void setUp() {
		// ensure that all MFC packages are available
		PackageDeployerUtil.registerPackages();

		DefaultServerConfigurationBindings.setLocalJavaBinding(UIProcessDef.ENTITY_QNAME, UIProcessDefinitionServer.class.getName());
	}

	@Test(expectedExceptions=UIProcessException.class)
	public void testException() throws Exception {
		ProcessTesterConfiguration testerConfig = new ProcessTesterConfiguration();

		// Values set on the returned object take effect when the tester later runs this process
		// id.
		ProcessTesterProcessConfiguration config = testerConfig.configureProcess(VALIDATE_ACTION_PROCESS_ID);
		// Only state data is set here, with no outcome override, so ValidateUsername runs as
		// defined and the run is expected to throw.
		config.setProcessStateData("lorvemex.mfc.Username", "fred");

		ProcessTester tester = new ProcessTester(testerConfig);
		tester.runProcess(VALIDATE_ACTION_PROCESS_ID);
	}

	public void testWithOverridenAction() throws Exception {
		ProcessTesterConfiguration testerConfig = new ProcessTesterConfiguration();

		ProcessTesterProcessConfiguration config = testerConfig.configureProcess(VALIDATE_ACTION_PROCESS_ID);
		config.setProcessStateData("lorvemex.mfc.Username", "fred");
		// Arguments are state name, action name and outcome; forcing Success for ValidateUsername
		// sends the process on to SuccessAction.
		config.setActionOutcome("EntryState", "ValidateUsername", "Success");

		ProcessTester tester = new ProcessTester(testerConfig);

		IActualProcessExecutionResult actualResponse = tester.runProcess(VALIDATE_ACTION_PROCESS_ID);

		// Expected path: EntryState is entered, then ValidateUsername and SuccessAction both give
		// Success, then the process ends.
		ProcessPath expectedPath = new ProcessPathBuilder().startProcess(VALIDATE_ACTION_PROCESS_ID)
				   .addStateEvent("EntryState", "StateEntered")
				   .addActionOutcome("ValidateUsername", "Success")
				   .addActionOutcome("SuccessAction", "Success")
				 .endProcess()
				 .build();

		Assert.assertEquals(actualResponse.getProcessPath(), expectedPath);
	}

	public void testWithExpression() throws Exception {
		ProcessTesterConfiguration testerConfig = new ProcessTesterConfiguration();

		ProcessTesterProcessConfiguration config = testerConfig.configureProcess(VALIDATE_ACTION_PROCESS_ID);
		// With a null username the expected path never reaches ValidateUsername, even though its
		// outcome is overridden; NoDataAction runs straight after state entry with outcome NoData.
		config.setProcessStateData("lorvemex.mfc.Username", null);
		config.setActionOutcome("EntryState", "ValidateUsername", "Success");

		ProcessTester tester = new ProcessTester(testerConfig);

		IActualProcessExecutionResult actualResponse = tester.runProcess(VALIDATE_ACTION_PROCESS_ID);

		ProcessPath expectedPath = new ProcessPathBuilder().startProcess(VALIDATE_ACTION_PROCESS_ID)
				   .addStateEvent("EntryState", "StateEntered")
				   .addActionOutcome("NoDataAction", "NoData")
				 .endProcess()
				 .build();

		Assert.assertEquals(actualResponse.getProcessPath(), expectedPath);
	}
}
