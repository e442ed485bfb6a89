// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.queues.QueueException;

/**
 * Resolves the queue connections of a process connections definition: for a connection point of
 * a connected process, the connection to its queue provider and the name of its queue.
 */
public interface IProcessConnectionResolver {
	/**
	 * The evaluator of the expressions of the definition (with the data they may refer to).
	 */
	void setELEvaluator(IApplicationProcessELEvaluator evaluator);

	/**
	 * A new connection (not open) to the queue provider of the connection point.
	 */
	IQueueConnection resolveConnection(IProcessConnectionsContext context, String connectedProcessId, String connectionPointId) throws QueueException;

	String resolveQueueName(IProcessConnectionsContext context, String connectedProcessId, String connectionPointId) throws QueueException;
}
