// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.generatedId;

import java.sql.SQLException;
import java.util.Date;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseLockException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.LockType;

/**
 * Keeps the id counters in the database. Counting on is done one call at a time in the virtual
 * machine; a counter that the database keeps locked by another transaction is reported as
 * locked.
 */
public class GeneratedIdDBServer extends BaseDBServer<IEntityKey, IGeneratedId> implements IGeneratedIdServer {
	/** The H2 error code of a lock wait that timed out. */
	private static final int LOCK_TIMEOUT = 50200;

	public QName getServerQName() {
		return GeneratedId.ENTITY_QNAME;
	}

	public IGeneratedId getNextGeneratedId(IGeneratedIdKey key) throws DatabaseException {
		return getNextGeneratedId(key, null);
	}

	public synchronized IGeneratedId getNextGeneratedId(IGeneratedIdKey key, Date nextResetDate) throws DatabaseException {
		try {
			GeneratedId id;
			try {
				id = (GeneratedId) load(key, LockType.UPDATE_LOCK);
			}
			catch (NoSuchRecordException e) {
				id = new GeneratedId(key.getIdName());
			}
			Date now = new Date();
			if (id.getNextResetDate() != null && !now.before(id.getNextResetDate()))
				id.setLastGeneratedId(0);
			if (nextResetDate != null)
				id.setNextResetDate(nextResetDate);
			id.setLastGeneratedId(id.getLastGeneratedId() + 1);
			save(id);
			return id;
		}
		catch (DatabaseException e) {
			if (isLockTimeout(e))
				throw new DatabaseLockException("The id counter " + key.getIdName() + " is locked by another transaction", e);
			throw e;
		}
	}

	private static boolean isLockTimeout(Throwable t) {
		for (; t != null; t = t.getCause())
			if (t instanceof SQLException && ((SQLException) t).getErrorCode() == LOCK_TIMEOUT)
				return true;
		return false;
	}
}
