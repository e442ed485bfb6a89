/*
 * Runs Test/Persistence in this JVM through ConsoleRun, then works with the paused process through
 * the view's process manager on the AWT event thread. The manager and the instance id come from
 * the first run, and restore calls are logged through a capture started afterwards. A one-element
 * array carries either the remaining list or the exception back to the test thread for checking.
 */
package com.lorvemex.coreUI.console;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessManager;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.persistence.IUIProcessInstanceKey;

import java.awt.EventQueue;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Stored and recalled process data, and a paused process kept in the database and restored: the
 * console program runs Test/Persistence, which stores, recalls and pauses; the paused process is
 * then restored through the view's process manager and runs to its end.
 */
public class PersistenceProcessTest
{
    @BeforeClass
    public void prepare() throws Exception
    {
        // Sets the UK default locale and a temporary application home before any run.
        ConsoleRun.prepare();
    }

    @SuppressWarnings("rawtypes")
    @Test
    public void storesRecallsPausesAndRestores() throws Exception
    {
        // start returns once the process ends or waits. Here it has stored the 'kept' trail,
        // recalled it and paused.
        final ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Persistence", "-processData", "test.Trail=#{'kept'}");
        assertTrue(run.logged("Recalled trail: kept"), run.getLogLines().toString());

        final IUIProcessManager manager = run.getView().getProcessManager();
        // The id of the process that paused, which must match the single persisted instance.
        final String instanceId = run.getProcess().getProcessInstanceID();
        // Carries the result out of the anonymous Runnable: the remaining list on success, or the
        // exception on failure.
        final Object[] remaining = new Object[1];
        // start removed its log handler, so capture is turned back on to see lines logged while
        // the process is restored.
        run.captureLog();
        try
        {
            // invokeAndWait runs the block on the AWT event thread and blocks until it finishes.
            // Exceptions are caught inside the block, so they reach this thread through remaining.
            EventQueue.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        // Sets up the process context from the view's runner and privilege manager
                        // before the manager calls below.
                        UIProcessContext.makeContext(run.getView().getProcessRunner(), run.getView().getPrivilegeManager());
                        List<IKeyedListElement> paused = manager.listPersistedProcesses(null);
                        assertEquals(paused.size(), 1);
                        assertEquals(((IUIProcessInstanceKey) paused.get(0).getKey()).getProcessInstanceId(), instanceId);
                        IUIProcess restored = manager.retrievePersistedInstance(instanceId);
                        run.getView().restoreProcess(restored);
                        manager.deletePersistedInstance(instanceId);
                        remaining[0] = manager.listPersistedProcesses(null);
                    }
                    catch (Exception e)
                    {
                        // Storing the exception makes the instanceof check below fail, with the
                        // exception's text as the message.
                        remaining[0] = e;
                    }
                }
            });
        }
        finally
        {
            // Done in finally, so the handler is removed even if invokeAndWait throws.
            run.stopCapture();
        }
        assertTrue(remaining[0] instanceof List, String.valueOf(remaining[0]));
        assertTrue(((List) remaining[0]).isEmpty());
        // The restored process logged the trail it got back from the stored data.
        assertTrue(run.logged("Restored trail: kept"), run.getLogLines().toString());
    }
}
