// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

/**
 * A queue reader that closes itself when it has not been read for a time.
 */
public interface IExpiringQueueReader<T> extends IQueueReader<T> {
	/**
	 * How long the reader may go unread before it closes (0 for never).
	 */
	void setInactivityTimeout(long inactivityTimeoutMs);
}
