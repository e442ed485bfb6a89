// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when an entity cannot be read from or written to its store.
 */
public class DatabaseException extends XMLException {
	private static final long serialVersionUID = 1L;

	public DatabaseException(String errorCode, String description) {
		super(errorCode, description);
	}

	public DatabaseException(Throwable cause) {
		super(cause);
	}

	public DatabaseException(String errorCode, String description, Throwable cause) {
		super(cause, errorCode, description);
	}
}
