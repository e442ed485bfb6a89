// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

/**
 * Raised when a queue cannot take or give an item now; the caller should try again after
 * {@link #getWaitTimeMillis()}.
 */
public class QueueBusyException extends QueueException {
	private static final long serialVersionUID = 1L;

	private final int waitTimeMillis;

	public QueueBusyException(String description, int waitTimeMillis) {
		super("QueueBusy", description);
		this.waitTimeMillis = waitTimeMillis;
	}

	public int getWaitTimeMillis() {
		return waitTimeMillis;
	}
}
