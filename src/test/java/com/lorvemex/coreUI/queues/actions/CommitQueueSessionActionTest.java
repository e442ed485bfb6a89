/*
 * Checks that CommitQueueSessionAction returns SUCCESS_OUTCOME when its input holds a queue
 * session under QUEUE_SESSION_DATA. Each test gets a connection from a factory, opens it, takes
 * its session and stores it in the input. It then runs executeAction from AbstractUIActionTest on
 * the action built by getActionInstance. The first test uses the mock transactional factory, so it
 * can also confirm that commit reached the session.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.IQueueConnectionFactory;
import com.lorvemex.core.queues.connection.IQueueSession;
import com.lorvemex.core.queues.connection.ManagedQueueConnectionFactory;
import com.lorvemex.coreUI.actions.AbstractUIActionTest;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import org.testng.annotations.Test;

/**
 * <p>
 * <b> Description</b> <br>
 * Class definition of CommitQueueSessionActionTest.java
 * </p>
 */
public class CommitQueueSessionActionTest extends AbstractUIActionTest
{
	/** The Client Id to use for testing */
	private static final String TEST_CLIENT_ID = "Client1";
	
	/**
	 * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#getActionInstance()
	 */
	@Override
	protected IUIAction getActionInstance()
	{
		return new CommitQueueSessionAction();
	}
	
	/**
	 * Test the Commit Queue Session Action
	 */
	@Test(groups =
	{ "com.lorvemex.core.test.categories.Continuous" }
	)
	public void testCommitSession()
	{
		final IApplicationProcessData inputData = new ApplicationProcessData();
		final IApplicationProcessData outputData = new ApplicationProcessData();
		// Declared outside the try so the assertion after executeAction can still read it.
		IQueueSession session = null;
		
		try
		{
			// The mock factory makes connections whose sessions are MockTransactionalQueueSession
			// instances, which the cast in the last assertion relies on.
			final IQueueConnectionFactory factory = new MockTransactionalQueueConnectionFactory();
			final IQueueConnection conn = factory.createConnection(TEST_CLIENT_ID, null);
			conn.open();
			session = conn.getSession();
			// The action reads the session itself from QUEUE_SESSION_DATA, not the connection.
			inputData.setData(CoreUIDataTypes.QUEUE_SESSION_DATA, session);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			// Always fails, so executeAction never runs with an empty input.
			assertFalse("Should not error", true);
		}
		
		IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
		assertEquals("Should be success outcome.", CoreUIOutcomes.SUCCESS_OUTCOME, outcome);
		// The flag only turns true inside the mock's commit(), so this shows the action committed
		// the very session it was given.
		assertTrue("Commit should have been called on session.", ((MockTransactionalQueueSession)session).isCommitCalled());
	}
	
	/**
	 * Test the Commit Queue Session Action on a non-transactional session
	 */
	@Test(groups =
	{ "com.lorvemex.core.test.categories.Continuous" }
	)
	public void testNonTransactionalCommitSession()
	{
		final IApplicationProcessData inputData = new ApplicationProcessData();
		final IApplicationProcessData outputData = new ApplicationProcessData();

		try
		{
			// Same setup with the managed factory; its session has no commit flag to read, so only
			// the outcome is asserted.
			final IQueueConnectionFactory factory = new ManagedQueueConnectionFactory();
			final IQueueConnection conn = factory.createConnection(TEST_CLIENT_ID, null);
			conn.open();
			final IQueueSession session = conn.getSession();
			inputData.setData(CoreUIDataTypes.QUEUE_SESSION_DATA, session);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
		
		IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
		assertEquals("Should be success outcome.", CoreUIOutcomes.SUCCESS_OUTCOME, outcome);
	}

}
