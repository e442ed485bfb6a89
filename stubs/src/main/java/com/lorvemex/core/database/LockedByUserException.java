// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

/**
 * The record is locked for update by another user.
 */
public class LockedByUserException extends DatabaseException {
	private static final long serialVersionUID = 1L;

	private final String userId;

	public LockedByUserException(String userId, String description) {
		super("LockedByUser", description);
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
