// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

/**
 * The writing end of a queue.
 */
public interface IQueueWriter<T> {
	void write(T item) throws QueueException;

	/**
	 * @return the number of items written and not yet read
	 */
	int getNumberQueuedItems() throws QueueException;

	void close() throws QueueException;
}
