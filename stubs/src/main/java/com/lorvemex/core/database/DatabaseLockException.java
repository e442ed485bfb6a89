// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

/**
 * Raised when a record cannot be locked because another transaction holds it.
 */
public class DatabaseLockException extends DatabaseException {
	private static final long serialVersionUID = 1L;

	public DatabaseLockException(String description, Throwable cause) {
		super("RecordLocked", description, cause);
	}
}
