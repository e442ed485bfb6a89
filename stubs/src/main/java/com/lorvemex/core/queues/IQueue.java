// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

/**
 * A named queue handing out readers and writers.
 */
public interface IQueue<T> {
	String getQueueName();

	IQueueReader<T> getReader() throws QueueException;

	IQueueWriter<T> getWriter() throws QueueException;

	/**
	 * Drops all queued items.
	 */
	void clear() throws QueueException;

	/**
	 * Drops all queued items and closes every reader and writer handed out.
	 */
	void destroy() throws QueueException;
}
