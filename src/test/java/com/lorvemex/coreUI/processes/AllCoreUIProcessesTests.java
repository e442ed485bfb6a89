package com.lorvemex.coreUI.processes;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Runs all tests that are contained in this package
 */
public class AllCoreUIProcessesTests {

    /**
     * Returns a test suite containing all tests in this package
     * @return Test
     */
    public static Test suite() {
        // Only these four test classes run; any new test class has to be added here to be part of
        // the suite.
        TestSuite suite=new TestSuite("Test for com.lorvemex.coreUI.processes");
        suite.addTestSuite(UIPromptStateTest.class);
        suite.addTestSuite(UIStateTest.class);
        suite.addTestSuite(UIProcessTest.class);
        suite.addTestSuite(UISelectionStateTest.class);
        return suite;
    }
}
