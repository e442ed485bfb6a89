package com.lorvemex.coreUI.pageDefinition;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * suite of tests for the package com.lorvemex.coreUI.pageDefinition
 */
public class AllCoreUIPageDefinitionTests {

    /**
     * @return a test suite including all the tests for this package
     */
    public static Test suite() {
        // Only the listed classes run; a new test class in this package must be added here.
        TestSuite suite = new TestSuite("Test for com.lorvemex.coreUI.pageDefinition");
        //$JUnit-BEGIN$
        suite.addTestSuite(DataTableElementTest.class);
        suite.addTestSuite(PageDefinitionDBServerTest.class);
        suite.addTestSuite(PageDefinitionFileServerTest.class);
        suite.addTestSuite(PageDefinitionTest.class);
        suite.addTestSuite(TabContainerElementTest.class);
        suite.addTestSuite(TableElementTest.class);
        suite.addTestSuite(TextElementTest.class);
        //$JUnit-END$
        return suite;
        
    }

}
