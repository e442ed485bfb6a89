// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

/**
 * A queue writer whose far end answers; the answers are written to the response writer.
 */
public interface IRequestResponseQueueWriter<T> extends IQueueWriter<T> {
	void setResponseWriter(IQueueWriter<T> responseWriter);
}
