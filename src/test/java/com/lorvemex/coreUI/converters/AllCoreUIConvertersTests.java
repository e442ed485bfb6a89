package com.lorvemex.coreUI.converters;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * All tests for the com.lorvemex.coreUI.converters package.
 */
public class AllCoreUIConvertersTests {

	/***
	 * Provides a suite of all the tests in this package.
	 * @return a Test to be run.
	 */
	public static Test suite() {		
		// The suite name is only a display label, and the order of the addTestSuite calls below
		// sets the run order.
		TestSuite suite = new TestSuite("Test for com.lorvemex.coreUI.converters");

		// PercentageConverterTest is listed here, so the suite builds only if that class exists in
		// this package next to the other four.
		suite.addTestSuite(CurrencyConverterTest.class);
		suite.addTestSuite(DateConverterTest.class);
		suite.addTestSuite(IntegerConverterTest.class);
		suite.addTestSuite(LongConverterTest.class);
		suite.addTestSuite(PercentageConverterTest.class);
		
		return suite;
	}
}
