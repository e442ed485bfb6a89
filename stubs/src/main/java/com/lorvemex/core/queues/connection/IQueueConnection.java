// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.queues.QueueException;

/**
 * A connection to a queue provider or to the far end of a queue link.
 */
public interface IQueueConnection {
	void close() throws QueueException;
}
