/*
 * Builds the JUnit 3 suite for the whole coreUI test tree by nesting the aggregate suites of ten
 * subpackages, from actions through sequenceNumber.status. Each subpackage suite comes from its
 * own static suite() method, so a new test package is included by adding one addTest line between
 * the JUnit markers.
 */
package com.lorvemex.coreUI;

import com.lorvemex.coreUI.actions.AllCoreUIActionsTests;
import com.lorvemex.coreUI.converters.AllCoreUIConvertersTests;
import com.lorvemex.coreUI.format.AllCoreUIFormatTests;
import com.lorvemex.coreUI.pageDefinition.AllCoreUIPageDefinitionTests;
import com.lorvemex.coreUI.peripherals.AllCoreUIPeripheralTests;
import com.lorvemex.coreUI.print.AllCoreUIPrintTests;
import com.lorvemex.coreUI.processes.AllCoreUIProcessesTests;
import com.lorvemex.coreUI.processes.definitions.AllCoreUIProcessesDefinitionsTests;
import com.lorvemex.coreUI.queues.actions.AllCoreUIQueuesActionsTests;
import com.lorvemex.coreUI.sequenceNumber.status.AllCoreUISequenceNumberStatusTests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllCoreUITests 
{
    /**
     * Returns the test suite.
     */
    public static Test suite()
    {
        // The name only labels the suite in runner reports; the nested suites run in the order
        // they are added below.
        TestSuite suite = new TestSuite("Test for com.lorvemex.coreUI");
        //$JUnit-BEGIN$
        
        suite.addTest( AllCoreUIActionsTests.suite() );
        suite.addTest( AllCoreUIConvertersTests.suite() );
        suite.addTest( AllCoreUIFormatTests.suite() );
        suite.addTest( AllCoreUIPageDefinitionTests.suite() );
        suite.addTest( AllCoreUIPeripheralTests.suite() );
        suite.addTest( AllCoreUIPrintTests.suite() );
        suite.addTest( AllCoreUIProcessesTests.suite() );
        suite.addTest( AllCoreUIProcessesDefinitionsTests.suite() );
        suite.addTest( AllCoreUIQueuesActionsTests.suite() );
        suite.addTest( AllCoreUISequenceNumberStatusTests.suite() );
        //$JUnit-END$
        return suite;
    }
}
