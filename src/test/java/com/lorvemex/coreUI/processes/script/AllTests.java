package com.lorvemex.coreUI.processes.script;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Process Script Test Suite. A script is an XML document comprising a list of
 * entries and their accompanying checkpoints.
 * 
 * There are three checkpoint types:-
 * <ul>
 * <li>before</li>
 * <li>after</li>
 * <li>both</li>
 * </ul>
 */
@SuppressWarnings("nls")
public class AllTests {

	/**
	 * Builds the suite of script entity tests plus the nested suite for the entries package.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite(
				"Test for com.mobileJ.coreUI.processes.script and entries");
		suite.addTestSuite(ScriptEntryDataTest.class);	
		suite.addTestSuite(UIProcessScriptTest.class);
		suite.addTest(com.lorvemex.coreUI.processes.script.entries.AllTests
				.suite());
		return suite;
	}
}
