/*
 * Runs the script actions, first through the Test/Scripts process in the console program and then
 * directly. The process test matches the log line each action writes and reads the rows its SQL
 * script left in H2 through the default data source looked up by JNDI. PowerShell is run directly
 * only on Windows, and skipped elsewhere. The last test expects Fail with the exit code and error
 * output for a failing command, and an exception with nothing kept for a SQL script that fails
 * part way.
 */
package com.lorvemex.coreUI.actions;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.coreUI.console.ConsoleRun;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Locale;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.testng.SkipException;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The console program runs Test/Scripts, whose actions run a command on this machine's
 * shell, PowerShell (Windows only), a JavaScript with Rhino and an SQL script on H2.
 */
public class ScriptActionsProcessTest
{
	/**
	 * The os.name property is lower-cased with the root locale, so the test does not depend on the
	 * machine's language; a missing property counts as not Windows.
	 */
	private static boolean windows()
	{
		return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("windows");
	}

	@BeforeClass
	public void prepare() throws Exception
	{
		// Prepares the console program once for the class, before any test starts it.
		ConsoleRun.prepare();
	}

	@Test
	public void scriptActionsRunFromTheConsoleProgram() throws Exception
	{
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Scripts");
		String log = run.getLogLines().toString();
		// The shell action logs the command's output together with its exit code.
		assertTrue(run.logged("[Test/Scripts/Start/ShellLog] shell: hello from the shell (exit 0)"), log);
		assertTrue(run.logged("[Test/Scripts/Start/JavaScriptLog] javascript: big, 40"), log);
		// Elsewhere than Windows, the PowerShell action logs UnsupportedOperatingSystem instead of
		// stopping the process.
		assertTrue(run.logged("[Test/Scripts/Start/PowerShellLog] powershell: " + (windows() ? "hello from PowerShell" : "UnsupportedOperatingSystem")), log);
		// The SCRIPT_TEST rows come from the process's SQL script; ordered by ID they read first,
		// then second.
		DataSource dataSource = (DataSource) new InitialContext().lookup(DataAccessContext.DEFAULT_DATASOURCE);
		try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement();
				ResultSet rows = statement.executeQuery("SELECT NAME FROM SCRIPT_TEST ORDER BY ID"))
		{
			assertTrue(rows.next());
			assertEquals(rows.getString(1), "first");
			assertTrue(rows.next());
			assertEquals(rows.getString(1), "second");
		}
	}

	@Test
	public void powerShellRunsItsCommandOnWindows() throws Exception
	{
		if (!windows())
		{
			// SkipException reports the test as skipped rather than passed.
			throw new SkipException("PowerShell runs on Windows only; this machine runs " + System.getProperty("os.name"));
		}
		UIExecutePowerShellAction action = new UIExecutePowerShellAction();
		// The first line of the command's standard output is the text written.
		assertEquals(action.executePowerShellCommand("Write-Output 'hi'").getSystemOut().get(0), "hi");
	}

	/**
	 * A command that ends with an error code gives Fail with its code and error output, and a
	 * SQL script that fails part way leaves nothing of its earlier statements (one transaction).
	 */
	@Test(dependsOnMethods = "scriptActionsRunFromTheConsoleProgram")
	public void failedCommandsGiveFailAndAFailedScriptLeavesNothing() throws Exception
	{
		IApplicationProcessData command = new ApplicationProcessData();
		// The command writes "broken" to standard error and exits with 3; the redirect and the &&
		// are read alike by cmd and by sh.
		command.setData(UIExecuteOSCommandAction.COMMAND_DATA, "echo broken 1>&2 && exit 3");
		IApplicationProcessData out = new ApplicationProcessData();
		assertEquals(new UIExecuteOSCommandAction().execute(command, out).getName(), "Fail");
		// A nonzero exit gives Fail, with the code kept in the output.
		assertEquals((Object) out.getData(UIExecuteOSCommandAction.EXIT_CODE_DATA), 3);
		// The error output is trimmed, so the line ending does not matter.
		assertEquals(((String) out.getData(UIExecuteOSCommandAction.COMMAND_ERROR_DATA)).trim(), "broken");

		IApplicationProcessData script = new ApplicationProcessData();
		// The statements are separated by line breaks; the third names a table that does not
		// exist.
		script.setData(CoreUIDataTypes.SCRIPT_ACTION_DATA, "CREATE TABLE IF NOT EXISTS SCRIPT_RULES (ID INT)\nINSERT INTO SCRIPT_RULES VALUES (1)\nINSERT INTO NO_SUCH_TABLE VALUES (2)");
		// A failing script throws instead of giving the Fail outcome.
		expectThrows(UIProcessException.class, () -> new UIExecuteSqlScriptAction().execute(script, new ApplicationProcessData()));
		DataSource dataSource = (DataSource) new InitialContext().lookup(DataAccessContext.DEFAULT_DATASOURCE);
		try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement();
				ResultSet rows = statement.executeQuery("SELECT COUNT(*) FROM SCRIPT_RULES"))
		{
			assertTrue(rows.next());
			// The query works, so SCRIPT_RULES exists, and the count of 0 shows the row from the
			// earlier INSERT was not kept.
			assertEquals(rows.getInt(1), 0);
		}
	}
}
