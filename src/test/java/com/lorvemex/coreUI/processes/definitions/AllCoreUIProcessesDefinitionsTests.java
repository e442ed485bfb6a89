package com.lorvemex.coreUI.processes.definitions;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Suite to run all UI process definition tests
 */
public class AllCoreUIProcessesDefinitionsTests {

    /**
     * Get the test suite for the core UI process definitions package
     * @return the test suite
     */
    public static Test suite() {
                                                                
        // Tests are added only through this list, so a new definitions test class is not run by
        // the suite until it is added here.
        TestSuite suite = new TestSuite("Test for com.lorvemex.coreUI.processes.definitions");
        
        suite.addTestSuite( ProcessDefJAXBTest.class );
        suite.addTestSuite( StateDefJAXBTest.class );
        suite.addTestSuite( UIEventLinkDefTest.class );
        return suite;
    }

}
