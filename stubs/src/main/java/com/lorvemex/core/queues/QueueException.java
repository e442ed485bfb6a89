// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when a queue, its reader or writer, or a queue connection fails.
 */
public class QueueException extends XMLException {
	private static final long serialVersionUID = 1L;

	public QueueException(String errorCode, String description) {
		super(errorCode, description);
	}

	public QueueException(Throwable cause, String errorCode, String description) {
		super(cause, errorCode, description);
	}
}
