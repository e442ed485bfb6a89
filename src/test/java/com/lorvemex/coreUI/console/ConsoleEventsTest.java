/*
 * Tests how the console view and its prompts handle events. A full console run of Test/EventWait
 * must log that both an event and a timeout moved it on, and must then stop. executeAndWait,
 * called from a second thread, must return even when its queued task throws. A prompt taken from a
 * Test/Error run must tell its listeners once an event is processed, and must refuse events sent
 * from inside its own listener. The last two tests share waitingPrompt, which starts a fresh run
 * for each of them.
 */
package com.lorvemex.coreUI.console;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptListener;
import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.states.IUIPromptState;
import com.lorvemex.coreUI.views.ViewException;

import java.util.ArrayList;
import java.util.List;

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
        // The collected log lines are the failure message, so a failed run shows what it did log.
        assertTrue(run.logged("Moved on: event, timeout"), run.getLogLines().toString());
        // The process must have ended, not only moved past its prompts.
        assertFalse(run.isRunning());
    }

    @Test
    public void executeAndWaitReturnsWhenTheEventFails() throws Exception
    {
        final ConsoleView view = new ConsoleView("Console");
        view.initialiseView();
        // executeAndWait blocks its caller, so it runs on a second thread while this thread acts
        // as the view's event loop.
        Thread caller = new Thread()
        {
            @Override
            public void run()
            {
                view.executeAndWait(new Runnable()
                {
                    public void run()
                    {
                        // The queued task fails; the test checks that its waiting caller is still
                        // released.
                        throw new IllegalStateException("event failed");
                    }
                });
            }
        };
        // As a daemon, a caller stuck in executeAndWait cannot keep the JVM alive after the
        // assertion fails.
        caller.setDaemon(true);
        caller.start();
        // this thread is the view's main thread: it runs the queued event, whose exception comes here
        for (int i = 0; i < 50 && caller.isAlive(); i++)
        {
            // The failing task's exception is expected here and swallowed so that the loop keeps
            // processing until the caller ends.
            try
            {
                view.processEvents();
            }
            catch (IllegalStateException expected)
            {
            }
            // Fifty rounds of a 100 ms join give the caller about five seconds before the
            // assertion decides.
            caller.join(100);
        }
        assertFalse(caller.isAlive(), "the caller of executeAndWait still waits");
    }

    @Test
    public void aPromptTellsItsListenersThatAnEventWasProcessed() throws Exception
    {
        final List<String> heard = new ArrayList<String>();
        ConsoleDummyPrompt prompt = waitingPrompt(new Listener(heard));
        // The event's name links to nothing, yet the prompt still reports it as processed.
        prompt.processEvent(new UIActionEvent("Unlinked"));
        // Only eventProcessed writes to the list, so one processed event gives exactly one entry.
        assertEquals(heard.toString(), "[processed Unlinked]");
    }

    @Test
    public void aPromptRefusesEachEventSentWhileItProcessesOne() throws Exception
    {
        final List<String> heard = new ArrayList<String>();
        // The one-element array lets the anonymous listener reach the prompt, which is assigned
        // only after the listener is made.
        final ConsoleDummyPrompt[] prompt = new ConsoleDummyPrompt[1];
        prompt[0] = waitingPrompt(new Listener(heard)
        {
            @Override
            public void event(IPrompt p, IEvent event)
            {
                // Only the Outer event sends nested ones, two of them, each while Outer is still
                // being processed.
                for (int i = 0; i < 2 && event.getEventName().equals("Outer"); i++)
                {
                    try
                    {
                        prompt[0].processEvent(new UIActionEvent("Nested"));
                    }
                    catch (ViewException refused)
                    {
                        heard.add("refused");
                    }
                }
            }
        });
        prompt[0].processEvent(new UIActionEvent("Outer"));
        // The order shows that both refusals happen in event, before Outer is reported processed,
        // and that a refused event is never reported.
        assertEquals(heard.toString(), "[refused, refused, processed Outer]");
    }

    /**
     * The prompt of Test/Error, waiting for its event, with the listener added.
     */
    private ConsoleDummyPrompt waitingPrompt(IPromptListener listener)
    {
        ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Error");
        // Under the console run, the last state entered is a prompt state holding a
        // ConsoleDummyPrompt.
        ConsoleDummyPrompt prompt = (ConsoleDummyPrompt) ((IUIPromptState) run.getProcess().lastStateEntered()).getPrompt();
        prompt.addPromptListener(listener);
        return prompt;
    }

    /**
     * Records only processed events; event does nothing, so a test can override it to act
     * mid-processing.
     */
    private static class Listener implements IPromptListener
    {
        private final List<String> heard;

        Listener(List<String> heard)
        {
            this.heard = heard;
        }

        public void event(IPrompt prompt, IEvent event)
        {
        }

        public void eventProcessed(IPrompt prompt, IEvent event)
        {
            heard.add("processed " + event.getEventName());
        }
    }
}
