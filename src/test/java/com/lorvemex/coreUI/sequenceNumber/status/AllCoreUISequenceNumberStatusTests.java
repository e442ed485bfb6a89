/*
 * Builds a named JUnit 3 suite. No tests are added to it, so running it runs nothing.
 */
package com.lorvemex.coreUI.sequenceNumber.status;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllCoreUISequenceNumberStatusTests
{

    /**
     * Create suite
     *
     * @return test
     */
    public static Test suite()
    {
        return new TestSuite("Test for com.lorvemex.coreUI.queues.actions");
    }
}
