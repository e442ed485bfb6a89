// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

/**
 * The reading end of a queue.
 */
public interface IQueueReader<T> {
	String getQueueName();

	void close() throws QueueException;
}
