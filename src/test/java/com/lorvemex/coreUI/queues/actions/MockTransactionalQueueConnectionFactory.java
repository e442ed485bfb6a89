/*
 * Hands out MockTransactionalQueueConnection instances, whose sessions are new
 * MockTransactionalQueueSession objects, so a test can check afterwards whether commit or rollback
 * reached the session.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.IQueueConnectionFactory;
import com.lorvemex.core.queues.connection.IQueueConnectionManagementBean;

/**
 * <p>
 * <b> Description</b> <br>
 * Class definition of MockTransactionalQueueConnectionFactory.java
 * </p>
 */
public class MockTransactionalQueueConnectionFactory implements IQueueConnectionFactory
{
	/**
	 * @see com.lorvemex.core.queues.connection.IQueueConnectionFactory#createConnection(java.lang.String,
	 *      com.lorvemex.core.processConnections.IQueueProviderEndpointReference)
	 */
	@Override
	public IQueueConnection createConnection(String clientId,
			IQueueProviderEndpointReference endpointReference) throws QueueException
	{
		// The client id and endpoint reference pass straight to the connection's constructor;
		// nothing is opened here.
		return new MockTransactionalQueueConnection(clientId, endpointReference);
	}
	
	/**
	 * @see com.lorvemex.core.queues.connection.IQueueConnectionFactory#createManagementBean()
	 */
	public IQueueConnectionManagementBean createManagementBean() throws QueueException
	{
		// No management bean is offered; callers get null.
		return null;
	}
}
