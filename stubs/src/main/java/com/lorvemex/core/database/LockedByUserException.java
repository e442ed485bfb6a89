// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

/**
 * The record is locked for update by another user.
 */
public class LockedByUserException extends DatabaseException {
	private static final long serialVersionUID = 1L;

	public LockedByUserException(String description) {
		super("LockedByUser", description);
	}
}
