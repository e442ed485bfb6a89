/*
 * Drives the ValidateException process and forces the action named Action in EntryState to throw a
 * UIProcessException, to check where each kind of exception is handled. The value given to the
 * exception, the same for both constructor arguments, selects the expected path. With "Action" it
 * is recorded as the action outcome Exception.Action and handled by ActionExceptionAction. With
 * "State" or "Process" it is recorded as an EntryState event and handled by StateExceptionAction
 * or ProcessExceptionAction. Each test expects runProcess to return a result rather than throw.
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
 * ProcessTester validation tests for thrown {@link UIProcessException} 's in
 * processes and actions.
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class ProcessTesterTestExceptions {
	private static final String VALIDATE_EXCEPTION_PROCESS_ID = "ProcessTester/ValidateException";

	@BeforeClass
	public void setUp() {
		// ensure that all MFC packages are available
		PackageDeployerUtil.registerPackages();

		DefaultServerConfigurationBindings.setLocalJavaBinding(UIProcessDef.ENTITY_QNAME, UIProcessDefinitionServer.class.getName());
	}

	public void testActionException() throws Exception {
		ProcessTesterConfiguration testerConfig = new ProcessTesterConfiguration();

		ProcessTesterProcessConfiguration config = testerConfig.configureProcess(VALIDATE_EXCEPTION_PROCESS_ID);
		// Makes the named action in EntryState throw the given exception; both arguments here are
		// Action.
		config.setActionException("EntryState", "Action", new UIProcessException("Action", "Action"));

		ProcessTester tester = new ProcessTester(testerConfig);

		IActualProcessExecutionResult actualResponse = tester.runProcess(VALIDATE_EXCEPTION_PROCESS_ID);

		// An Action exception stays at action level: Action records Exception.Action and the
		// process continues to ActionExceptionAction.
		ProcessPath expectedPath = new ProcessPathBuilder().startProcess(VALIDATE_EXCEPTION_PROCESS_ID)
				   .addStateEvent("EntryState", "StateEntered")
				   .addActionOutcome("Action", "Exception.Action")
				   .addActionOutcome("ActionExceptionAction", "ActionException")
				 .endProcess()
				 .build();

		Assert.assertEquals(actualResponse.getProcessPath(), expectedPath);
	}

	public void testStateException() throws Exception {
		ProcessTesterConfiguration testerConfig = new ProcessTesterConfiguration();

		ProcessTesterProcessConfiguration config = testerConfig.configureProcess(VALIDATE_EXCEPTION_PROCESS_ID);
		// Same action, but the exception is built with State, which moves its handling up to the
		// state.
		config.setActionException("EntryState", "Action", new UIProcessException("State", "State"));

		ProcessTester tester = new ProcessTester(testerConfig);

		IActualProcessExecutionResult actualResponse = tester.runProcess(VALIDATE_EXCEPTION_PROCESS_ID);

		// The exception shows as a second EntryState event, Exception.State, and Action itself
		// records no outcome in the path.
		ProcessPath expectedPath = new ProcessPathBuilder().startProcess(VALIDATE_EXCEPTION_PROCESS_ID)
				   .addStateEvent("EntryState", "StateEntered")
				   .addStateEvent("EntryState", "Exception.State")
				   .addActionOutcome("StateExceptionAction", "StateException")
				 .endProcess()
				 .build();

		Assert.assertEquals(actualResponse.getProcessPath(), expectedPath);
	}

	public void testProcessException() throws Exception {
		ProcessTesterConfiguration testerConfig = new ProcessTesterConfiguration();

		ProcessTesterProcessConfiguration config = testerConfig.configureProcess(VALIDATE_EXCEPTION_PROCESS_ID);
		// Built with Process, the exception is expected to be handled at process level.
		config.setActionException("EntryState", "Action", new UIProcessException("Process", "Process"));

		ProcessTester tester = new ProcessTester(testerConfig);

		IActualProcessExecutionResult actualResponse = tester.runProcess(VALIDATE_EXCEPTION_PROCESS_ID);

		// The path matches the State case except for the event Exception.Process and
		// ProcessExceptionAction as the handler.
		ProcessPath expectedPath = new ProcessPathBuilder().startProcess(VALIDATE_EXCEPTION_PROCESS_ID)
				   .addStateEvent("EntryState", "StateEntered")
				   .addStateEvent("EntryState", "Exception.Process")
				   .addActionOutcome("ProcessExceptionAction", "ProcessException")
				 .endProcess()
				 .build();

		Assert.assertEquals(actualResponse.getProcessPath(), expectedPath);
	}
}
