package com.lorvemex.coreUI.actions;

import static org.testng.Assert.assertTrue;

import com.lorvemex.coreUI.console.ConsoleRun;

import org.testng.annotations.Test;

/**
 * The built-in actions: the console program runs Test/Actions, which builds and changes a
 * list, makes an object, grants, checks and takes away a privilege, clears a value, waits, logs
 * what it got and closes.
 */
public class ActionsProcessTest {
	@Test
	public void actionsProcessRunsFromTheConsoleProgram() throws Exception {
		// prepare must run before start. The log line has to match exactly, values in this order,
		// and every logged line is shown on failure.
		ConsoleRun.prepare();
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Actions");
		assertTrue(run.logged("[Test/Actions/Start/Log] collection=[apple, cherry] object=Hello greeting=cleared granted=true afterRevoke=false"), run.getLogLines().toString());
	}
}
