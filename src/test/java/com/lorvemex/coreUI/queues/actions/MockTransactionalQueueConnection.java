package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.BaseQueueConnection;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.IQueueSession;

/**
 * <p>
 * <b> Description</b> <br>
 * Class definition of MockTransactionalQueueConnection.java
 * </p>
 */
public class MockTransactionalQueueConnection extends BaseQueueConnection implements
		IQueueConnection
{
	/**
	 * Construct a QueueConnection.
	 * 
	 * @param clientId
	 *            The Client Id we represent at the endpoint.
	 * @param reference
	 *            The reference to the endpoint.
	 */
	public MockTransactionalQueueConnection(String clientId,
			IQueueProviderEndpointReference reference)
	{
		super(clientId, reference);
	}
	
	/**
	 * @see com.lorvemex.core.queues.connection.BaseQueueConnection#createSession()
	 */
	protected IQueueSession createSession() throws QueueException
	{
		// Each call returns a new MockTransactionalQueueSession, so commit and rollback flags are
		// kept per session.
		return new MockTransactionalQueueSession();
	}
}
