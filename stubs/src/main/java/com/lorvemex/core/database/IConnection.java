// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

/**
 * A connection to a data store, worked in transactions.
 */
public interface IConnection {
	void beginTransaction() throws DatabaseException;

	void commitTransaction() throws DatabaseException;
}
