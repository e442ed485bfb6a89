package com.lorvemex.coreUI.processConnections.actions;

import static org.testng.Assert.assertTrue;

import com.lorvemex.coreUI.console.ConsoleRun;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The rules of resolving process connections, run by the console program in
 * Test/ConnectionRules: in training mode the connection point's TrainingMode point is used where
 * it is defined, an undefined point is ignored when asked (else gives Fail), and the connection
 * points listed are those supported of the host's.
 */
public class ConnectionRulesTest
{
	@BeforeClass
	public void prepare() throws Exception
	{
		// The console program is prepared once, before the process is run.
		ConsoleRun.prepare();
	}

	@Test
	public void trainingModeUndefinedPointsAndSupportedPoints() throws Exception
	{
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/ConnectionRules");
		// The whole log is the message of each assertion, so a failure shows what was logged.
		String log = run.getLogLines().toString();
		assertTrue(run.logged("training prices: http://localhost/axis2/services/TrainingPrices"), log);
		// Stock has no training point defined, so training mode keeps its normal point.
		assertTrue(run.logged("training stock: http://localhost/axis2/services/Prices/Till1"), log);
		assertTrue(run.logged("ignored point: none"), log);
		assertTrue(run.logged("undefined point: Fail"), log);
		// Only Journal of the host's points is supported.
		assertTrue(run.logged("supported points: [Journal]"), log);
	}
}
