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
        // Test/EventWait logs "Moved on: event, timeout" only once both of its prompts have moved
        // on, so the line shows the event and the timeout each ended a wait.
        ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/EventWait");
        assertTrue(run.logged("Moved on: event, timeout"), run.getLogLines().toString());
        assertFalse(run.isRunning());
    }

    @Test
    public void executeAndWaitReturnsWhenTheEventFails() throws Exception
    {
        final ConsoleView view = new ConsoleView("Console");
        view.initialiseView();
        Thread caller = new Thread()
        {
            @Override
            public void run()
            {
                view.executeAndWait(new Runnable()
                {
                    public void run()
                    {
                        // The event fails on purpose, and executeAndWait still has to release the
                        // thread that called it.
                        throw new IllegalStateException("event failed");
                    }
                });
            }
        };
        // A daemon thread, so a caller still blocked in executeAndWait cannot keep the virtual
        // machine alive after the test.
        caller.setDaemon(true);
        caller.start();
        // this thread is the view's main thread: it runs the queued event, whose exception comes here
        for (int i = 0; i < 50 && caller.isAlive(); i++)
        {
            try
            {
                view.processEvents();
            }
            catch (IllegalStateException expected)
            {
            }
            // At most 50 rounds of 100 ms, so the caller gets about five seconds to return before
            // the assertion below.
            caller.join(100);
        }
        assertFalse(caller.isAlive(), "the caller of executeAndWait still waits");
    }
}
