/*
 * Aggregates the coreUI action tests for JUnit 3. Nine test classes are added through
 * addTestSuite, which builds each suite from the class's test methods. The validators aggregate is
 * then nested through its own suite() method.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.coreUI.validators.CoreValidatorsTests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllCoreUIActionsTests 
{
    /**
     * Returns the test suite.
     */
    public static Test suite()
    {
        TestSuite suite = new TestSuite("Test for com.lorvemex.coreUI.actions");
        //$JUnit-BEGIN$

        suite.addTestSuite( UIClearValuesActionTest.class );
        suite.addTestSuite( UIExecuteProcessActionTest.class );
        suite.addTestSuite( UIExecuteProcessInWindowActionTest.class );
        suite.addTestSuite( UICallProcessActionTest.class );
        suite.addTestSuite( UIEndProcessActionTest.class );
        suite.addTestSuite( CloneActionTest.class );
        suite.addTestSuite( CreateObjectActionTest.class );
        suite.addTestSuite( UIActionDefTest.class );
        suite.addTestSuite( UIAssignActionTest.class );
        
        // The validators suite lives in another package but is nested here, so it runs whenever
        // the action tests run.
        suite.addTest( CoreValidatorsTests.suite() );
            
        //$JUnit-END$
        return suite;
    }
}
