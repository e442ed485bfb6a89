package com.lorvemex.coreUI.console;

import static org.testng.Assert.assertTrue;

import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.states.IUIErrorState;
import com.lorvemex.coreUI.states.IUIPromptState;
import com.lorvemex.coreUI.states.IUIState;

import java.awt.EventQueue;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The rules the engine's runs rest on, each run by the console program on a process of the test
 * package.
 */
public class EngineRulesTest
{
    @BeforeClass
    public void prepare() throws Exception
    {
        ConsoleRun.prepare();
    }

    /**
     * An outcome follows its own link, else the Default link, else the action's default next
     * state; an exception follows the state's exception link before the process's.
     */
    @Test
    public void linksAreResolvedInOrder() throws Exception
    {
        ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Links");
        // One word per rule, in the order the process tries them, so each word shows which link a
        // case took.
        assertTrue(run.logged("Links: default-statelink-next-specific-processlink"), run.getLogLines().toString());
    }

    /**
     * An exception that no link handles, raised while a prompt's event is processed, takes the
     * process to an error state, which keeps the error.
     */
    @Test
    public void unlinkedExceptionEntersErrorState() throws Exception
    {
        final ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Error");
        // The event is sent on the AWT event thread. invokeAndWait returns only after it has been
        // processed, so the state read below follows it.
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run()
            {
                try
                {
                    ((ConsoleDummyPrompt) ((IUIPromptState) run.getProcess().lastStateEntered()).getPrompt())
                        .processEvent(new UIActionEvent("OKPressed"));
                }
                catch (Exception e)
                {
                    // Checked exceptions are wrapped because run cannot throw them. invokeAndWait
                    // then throws an InvocationTargetException, which fails the test.
                    throw new IllegalStateException(e);
                }
            }
        });
        // The last state entered by the first process, which is the one that showed the prompt.
        IUIState state = run.getProcess().lastStateEntered();
        assertTrue(state instanceof IUIErrorState, String.valueOf(state));
        assertTrue(((IUIErrorState) state).getErrorText().contains("thrown on purpose"), ((IUIErrorState) state).getErrorText());
    }

    /**
     * A literal takes the type of its output, later assignments see earlier ones, a missing property
     * is skipped, and a bad expression fails the action (here into the exception link).
     */
    @Test
    public void assignmentsFollowTheirRules() throws Exception
    {
        ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Assign");
        // The words come from one run, in order: the literal's type, a value read after an earlier
        // assignment, then the exception link taken after the bad expression.
        assertTrue(run.logged("Assign: Integer-after-failed"), run.getLogLines().toString());
    }
}
