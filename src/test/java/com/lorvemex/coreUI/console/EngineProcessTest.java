package com.lorvemex.coreUI.console;

import static org.testng.Assert.assertTrue;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The process engine run by the console program on Test/Engine: looping and iterator states,
 * prompt and message states, event and outcome links, a called, a background, an extension point
 * and an executed process, an exception link, and assign actions with EL.
 */
public class EngineProcessTest
{
    @BeforeClass
    public void prepare() throws Exception
    {
        ConsoleRun.prepare();
    }

    @Test
    public void engineRunsEveryKindOfStepInOrder() throws Exception
    {
        ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Engine");
        // The background process writes its own line, apart from the trail.
        assertTrue(run.logged("Background process ran"), run.getLogLines().toString());
        // Each step adds its name in the order it ran, so a step that is skipped, repeated or run
        // out of order changes the string.
        assertTrue(run.logged("Trail: start-loop2-loop1-item:a-item:b-item:c-called-extension-exception-eval10-executed"),
            run.getLogLines().toString());
    }
}
