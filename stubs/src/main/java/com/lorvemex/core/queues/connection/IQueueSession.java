// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;

/**
 * A session on a queue connection, handing out readers and writers of named queues.
 */
public interface IQueueSession {
	IQueueReader<?> getQueueReader(String queueName) throws QueueException;

	IQueueWriter<?> getQueueWriter(String queueName) throws QueueException;
}
