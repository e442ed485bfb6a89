package com.lorvemex.coreUI.translationMode;

import static org.testng.Assert.assertTrue;

import com.lorvemex.coreUI.console.ConsoleRun;

import org.testng.annotations.Test;

/**
 * Translation mode: the console program runs Test/Translation, which turns the registry on,
 * registers a message, lists and logs the category, cleans it, finds it empty and turns the
 * registry off.
 */
public class TranslationProcessTest {
	@Test
	public void translationProcessRunsFromTheConsoleProgram() throws Exception {
		// Prepared before start; the process then runs the way the console program runs it.
		ConsoleRun.prepare();
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Translation");
		// Log lines are matched whole, so any change to the logged text breaks this check. The
		// failure message lists every line that was logged.
		assertTrue(run.logged("[Test/Translation/Start/Log] registered 1: Test/Translation/Start GREETING=Hello, resource test.TranslationMessages {}"), run.getLogLines().toString());
		assertTrue(run.logged("[Test/Translation/Start/LogCleaned] registry cleaned and turned off"), run.getLogLines().toString());
	}
}
