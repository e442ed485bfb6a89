// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

/**
 * A transaction on a data access session.
 */
public interface IDataAccessTransaction {
	void commit() throws DatabaseException;

	void rollback() throws DatabaseException;

	/**
	 * True until the transaction is committed or rolled back.
	 */
	boolean isActive();
}
