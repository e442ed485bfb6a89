// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.queues.QueueException;

/**
 * A queue session whose writes take effect when committed, and are dropped when rolled back.
 */
public interface ITransactionalQueueSession extends IQueueSession {
	void commit() throws QueueException;

	void rollback() throws QueueException;
}
