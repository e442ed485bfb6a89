package com.lorvemex.coreUI.queues.actions;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * <p>
 * <b> Description</b> <br>
 * Class definition of AllCoreUIQueuesActionsTests.java
 * </p>
 */
public class AllCoreUIQueuesActionsTests
{
	/**
	 * Create tests for AllCoreUIQueuesActionsTests
	 * 
	 * @return The test suite.
	 */
	public static Test suite()
	{
		final TestSuite suite = new TestSuite(
				"Test for com.lorvemex.coreUI.queues.actions");
		// $JUnit-BEGIN$
		suite.addTestSuite(BeginQueueSessionActionTest.class);
		// Each action test is added once; a test class not listed here is not run by this suite.
		suite.addTestSuite(CommitQueueSessionActionTest.class);
		suite.addTestSuite(OpenQueueConnectionForProviderActionTest.class);
		suite.addTestSuite(ResolveQueueConnectionActionTest.class);
		suite.addTestSuite(RollbackQueueSessionActionTest.class);
		// $JUnit-END$
		return suite;
	}
}
