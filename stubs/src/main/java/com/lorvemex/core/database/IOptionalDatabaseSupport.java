// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

/**
 * A server that can also look in the database, once database support is switched on.
 */
public interface IOptionalDatabaseSupport {
	/**
	 * From now on the database is looked in first, and written to.
	 */
	void enableDatabaseSupport();
}
