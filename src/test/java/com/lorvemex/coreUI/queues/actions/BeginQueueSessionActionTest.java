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
		return new BeginQueueSessionAction();
	}
	
	/**
	 * Test the Begin Queue Session Action
	 */
	@Test(groups =
	{ "com.lorvemex.core.test.categories.Continuous" }
	)
	public void testBeginSession() throws Exception
	{
		final IApplicationProcessData inputData = new ApplicationProcessData();
		final IApplicationProcessData outputData = new ApplicationProcessData();
		IQueueSession session = null;
		
		try
		{
			final IQueueConnectionFactory factory = new ManagedQueueConnectionFactory();
			// A null endpoint reference is passed; the managed factory is expected to accept it.
			final IQueueConnection conn = factory.createConnection(TEST_CLIENT_ID, null);
			conn.open();
			session = conn.getSession();
			inputData.setData(CoreUIDataTypes.QUEUE_CONNECTION_DATA, conn);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			// Any setup failure fails the test at this point, so executeAction only runs with a
			// connection stored in the input data.
			assertFalse("Should not error", true);
		}
		
		IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
		assertEquals("Should be success outcome.", CoreUIOutcomes.SUCCESS_OUTCOME, outcome);
		assertSame("The connection's session should be output.", session, outputData.getData(CoreUIDataTypes.QUEUE_SESSION_DATA));
	}
}
