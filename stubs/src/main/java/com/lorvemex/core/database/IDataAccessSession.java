// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.entities.IEntityKey;

/**
 * A session on the database: one connection, on which transactions are begun and lists are read.
 */
public interface IDataAccessSession extends AutoCloseable {
	/**
	 * Begins a transaction, or joins the one already active on the session.
	 */
	IDataAccessTransaction beginTransaction() throws DatabaseException;

	/**
	 * The session's database connection, opened on first use.
	 */
	IDBConnection getConnection() throws DatabaseException;

	/**
	 * A list reader over the entities of one name kept in the database, set up by the caller and
	 * read with list().
	 */
	IInMemoryPagedListDAO createListDAO() throws DatabaseException;

	/**
	 * Ends the session: work not committed is rolled back.
	 */
	void close() throws DatabaseException;

	boolean isClosed();

	/**
	 * Who opened the session (the thread and caller), for diagnostics.
	 */
	String getOpenedBy();

	/**
	 * True when the session's store holds an entity with the key.
	 */
	boolean checkExists(IEntityKey key) throws DatabaseException;
}
