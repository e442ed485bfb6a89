// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.queryTranslators;

import com.lorvemex.core.database.DatabaseException;

/**
 * The database has no column type for a data type.
 */
public class UnsupportedTypeException extends DatabaseException {
	private static final long serialVersionUID = 1L;

	public UnsupportedTypeException(String description) {
		super("UnsupportedType", description);
	}
}
