// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.QueueException;

/**
 * Makes connections to a queue provider (the class is named by the provider's definition).
 */
public interface IQueueConnectionFactory {
	/**
	 * A connection of the client to the provider at the endpoint; not yet open.
	 */
	IQueueConnection createConnection(String clientId, IQueueProviderEndpointReference endpointReference) throws QueueException;

	IQueueConnectionManagementBean createManagementBean() throws QueueException;
}
