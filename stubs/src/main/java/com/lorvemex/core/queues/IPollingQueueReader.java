// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

/**
 * A queue reader that is asked for items.
 */
public interface IPollingQueueReader<T> extends IQueueReader<T> {
	/**
	 * Takes the next item without waiting.
	 *
	 * @return the item, or null when the queue is empty
	 */
	T read() throws QueueException;

	/**
	 * Takes the next item, waiting for one up to the given time.
	 *
	 * @param timeoutMillis milliseconds to wait; zero or less waits until an item comes
	 * @return the item, or null when none came in time
	 */
	T readWait(int timeoutMillis) throws QueueException, InterruptedException;
}
