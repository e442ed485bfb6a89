package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionServer;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Tests a process definition the way a user of the process tester library does: the called
 * process is replaced by its mocked outcome and the run is matched against the expected result.
 */
@Test
public class ProcessTesterRunTest {
	private static final String CALLING_PROCESS_ID = "ProcessTester/ValidateCallProcess";

	@BeforeClass
	public void setUp() {
		PackageDeployerUtil.registerPackages();
		// Process definitions are loaded through UIProcessDefinitionServer as a local Java
		// binding.
		DefaultServerConfigurationBindings.setLocalJavaBinding(UIProcessDef.ENTITY_QNAME, UIProcessDefinitionServer.class.getName());
	}

	public void mockedCalledProcessGivesItsOutcome() throws Exception {
		ProcessTesterConfiguration config = new ProcessTesterConfiguration();
		// CalledProcess never runs; each call to it yields Fail.
		config.configureProcess("ProcessTester/CalledProcess").mockExecution(new ApplicationProcessOutcome("Fail"));

		IActualProcessExecutionResult actual = new ProcessTester(config).runProcess(CALLING_PROCESS_ID);

		IExpectedProcessExecutionResult expected = new ExpectedProcessExecutionResult.Builder()
				.withOutcome(new ApplicationProcessOutcome("Fail"))
				.withProcessPath(new ProcessPathBuilder().startProcess(CALLING_PROCESS_ID)
						.addStateEvent("EntryState", "StateEntered")
						// the outcome of a call is recorded by the called process: a mocked one
						// leaves no entry, and the caller goes on with the mocked outcome
						.addActionOutcome("FailAction", "Fail")
						.endProcess()
						.build())
				.build();
		// Both the final outcome and the recorded path must match. An extra or missing path entry
		// fails the test just as a different outcome does.
		Assert.assertTrue(ProcessExecutionResultTestMatcher.newInstance().matches(expected, actual));
	}
}
