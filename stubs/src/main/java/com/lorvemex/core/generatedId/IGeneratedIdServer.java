// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.generatedId;

import java.util.Date;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.servers.IServer;

/**
 * Gives the next id of named counters kept in the database (its entities are keyed by any entity
 * key: a key of another kind names no counter).
 */
public interface IGeneratedIdServer extends IServer<IEntityKey, IGeneratedId> {
	/**
	 * Counts the named counter on by one (from 1 for a new counter) and gives it.
	 * @throws com.lorvemex.core.database.DatabaseLockException when another transaction holds it
	 */
	IGeneratedId getNextGeneratedId(IGeneratedIdKey key) throws DatabaseException;

	/**
	 * As {@link #getNextGeneratedId(IGeneratedIdKey)}, but a counter whose reset date has come
	 * starts again from 1; the reset date given (when not null) becomes the counter's next one.
	 */
	IGeneratedId getNextGeneratedId(IGeneratedIdKey key, Date nextResetDate) throws DatabaseException;
}
