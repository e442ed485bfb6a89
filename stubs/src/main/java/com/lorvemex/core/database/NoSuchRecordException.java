// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

/**
 * No record is kept under the key (or id, name, file) looked for.
 */
public class NoSuchRecordException extends DatabaseException {
	private static final long serialVersionUID = 1L;

	public static final String NO_SUCH_RECORD = "NoSuchRecord";

	public NoSuchRecordException(Object key) {
		super(NO_SUCH_RECORD, "No record found for " + key);
	}
}
