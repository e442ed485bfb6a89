package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.BaseQueueConnection;
import com.lorvemex.core.queues.connection.IQueueSession;

/**
 * <p>
 * <b> Description</b> <br>
 * Class definition of MockDoesntConnectQueueConnection.java
 * </p>
 */
public class MockDoesntConnectQueueConnection extends BaseQueueConnection
{
	/**
	 * Construct a QueueConnection.
	 * 
	 * @param clientId
	 *            The Client Id we represent at the endpoint.
	 * @param reference
	 *            The reference to the endpoint.
	 */
	public MockDoesntConnectQueueConnection(String clientId,
			IQueueProviderEndpointReference reference)
	{
		super(clientId, reference);
	}
	
	/**
	 * @see com.lorvemex.core.queues.connection.BaseQueueConnection#createSession()
	 */
	protected IQueueSession createSession() throws QueueException
	{
		// Never reached in normal use, because open() always throws before a session could be
		// needed.
		return null;
	}

	/**
	 * @see com.lorvemex.core.queues.connection.BaseQueueConnection#open()
	 */
	@Override
	public void open() throws QueueException
	{
		// open() always fails with this code, which drives the action's failed-to-connect outcome.
		throw new QueueException("FailedToConnectToQueueProvider","Failed to connect.");
	}

}
