/*
 * Builds a JUnit 3 suite of the two background view test classes, which runners find through the
 * static suite method.
 */
package com.lorvemex.coreUI.view;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllCoreUIViewTests
{
    public static Test suite()
    {
        final TestSuite suite = new TestSuite("Test for com.lorvemex.coreUI.view");
        suite.addTestSuite(BackgroundServiceViewTest.class);
        suite.addTestSuite(BackgroundProcessViewTest.class);
        return suite;
    }
}
