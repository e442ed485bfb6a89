package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.IQueueConnectionFactory;
import com.lorvemex.core.queues.connection.IQueueSession;
import com.lorvemex.core.queues.connection.ManagedQueueConnectionFactory;
import com.lorvemex.coreUI.actions.AbstractUIActionTest;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;

import org.testng.annotations.Test;

/**
 * <p>
 * <b> Description</b> <br>
 * Class definition of BeginQueueSessionActionTest.java
 * </p>
 */
public class BeginQueueSessionActionTest extends AbstractUIActionTest
{
	/** The Client Id to use for testing */
	private static final String TEST_CLIENT_ID = "Client1";
	
	/**
	 * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#getActionInstance()
	 */
	@Override
	protected IUIAction getActionInstance()
	{
		// The action created here is the one executeAction runs in testCommitSession below.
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
		
		try
		{
			final IQueueConnectionFactory factory = new ManagedQueueConnectionFactory();
			// A null endpoint reference is passed; the managed factory is expected to accept it.
			final IQueueConnection conn = factory.createConnection(TEST_CLIENT_ID, null);
			conn.open();
			final IQueueSession session = conn.getSession();
			inputData.setData(CoreUIDataTypes.QUEUE_SESSION_DATA, session);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			// Any setup failure fails the test at this point, so executeAction only runs with a
			// session stored in the input data.
			assertFalse("Should not error", true);
		}
		
		executeAction(inputData, outputData);
	}
}
