// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.queues.QueueException;

/**
 * A connection to a queue provider or to the far end of a queue link.
 */
public interface IQueueConnection {
	void close() throws QueueException;

	/**
	 * True when the connection is not open: not yet opened, or closed.
	 */
	boolean isClosed();

	/**
	 * Connects to the queue provider. A connection open from the start (such as a socket link)
	 * has nothing to do.
	 */
	default void open() throws QueueException {
	}

	/**
	 * The session of the connection, to read and write queues of the provider.
	 * @throws QueueException "NoSession" for a connection that gives no sessions (such as a socket
	 *             link), or when it is not open
	 */
	default IQueueSession getSession() throws QueueException {
		throw new QueueException("NoSession", "The connection " + this + " gives no queue sessions");
	}
}
