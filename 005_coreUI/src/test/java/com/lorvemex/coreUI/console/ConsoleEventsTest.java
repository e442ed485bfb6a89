package com.lorvemex.coreUI.console;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The console program waits on the prompts its process shows: an event sent to the view from a
 * background process's thread, and a prompt's timeout, move the process on to its end.
 */
public class ConsoleEventsTest
{
    @BeforeClass
    public void prepare() throws Exception
    {
        ConsoleRun.prepare();
    }

    @Test
    public void promptsMoveOnForAnEventFromAnotherThreadAndForTheirTimeout() throws Exception
    {
        ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/EventWait");
        assertTrue(run.logged("Moved on: event, timeout"), run.getLogLines().toString());
        assertFalse(run.isRunning());
    }
}
