/*
 * Gathers the format package's JUnit 3 test classes into one named suite, so a runner that calls
 * suite() runs the data formatter, data parser and double format tests together.
 */
package com.lorvemex.coreUI.format;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 *
 * All Format package tests
 *
 *
 */
public class AllCoreUIFormatTests {

    public AllCoreUIFormatTests() {
        super();
    }

    /**
     * @return Test
     */
    public static Test suite() {
        TestSuite suite = new TestSuite("Test for com.lorvemex.coreUI.format");
        suite.addTestSuite(DataFormatterTest.class);
        suite.addTestSuite(DataParserTest.class);
        suite.addTestSuite(DoubleFormatTest.class);
        return suite;
    }
}
