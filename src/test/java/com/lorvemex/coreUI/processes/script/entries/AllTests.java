/*
 * Gathers the entry marshalling test classes into one JUnit 3 suite, so a runner can execute them
 * together through the static suite() method.
 */
package com.lorvemex.coreUI.processes.script.entries;

import junit.framework.Test;
import junit.framework.TestSuite;

/***
 * Testsuite for {@link com.lorvemex.coreUI.processes.script.entries}
 */
public class AllTests
{
    public static Test suite()
    {
        // Each addTestSuite call adds every public test method of the named class, here
        // testMarshall, as a separate test.
        TestSuite lSuite =
            new TestSuite("Test for com.mobileJ.coreUI.processes.script.entries");
        // $JUnit-BEGIN$
        lSuite.addTestSuite(ExecuteActionEntryTest.class);
        lSuite.addTestSuite(StartProcessEntryTest.class);
        lSuite.addTestSuite(ActionExecutedEntryTest.class);
        lSuite.addTestSuite(LeaveStateEntryTest.class);
        lSuite.addTestSuite(EndProcessEntryTest.class);
        lSuite.addTestSuite(ReenterStateEntryTest.class);
        lSuite.addTestSuite(EnterStateEntryTest.class);
        // $JUnit-END$
        return lSuite;
    }

}
