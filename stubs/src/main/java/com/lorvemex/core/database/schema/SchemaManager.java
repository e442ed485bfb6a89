// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.schema;

import java.sql.SQLException;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.SimpleDataAccessSession;
import com.lorvemex.core.persistence.MappingManager;

/**
 * Brings the database schema up to the entity mappings: the table of an entity is made, and given
 * the columns it lacks.
 */
public class SchemaManager {
	/**
	 * Updates the table of the entity, in the thread's open session or in a session of its own.
	 */
	public void updateSchema(QName entityQName) throws DatabaseException {
		boolean own = !DataAccessContext.isSessionOpen();
		IDataAccessSession session = own ? DataAccessContext.getSession() : DataAccessContext.getCurrentSession();
		IDataAccessTransaction transaction = null;
		boolean success = false;
		try {
			transaction = session.beginTransaction();
			((SimpleDataAccessSession) session).ensureTable(MappingManager.getInstance().findMapping(entityQName));
			success = true;
		}
		catch (SQLException e) {
			throw new DatabaseException("FailedToCreate", "The table of " + entityQName + " cannot be made: " + e.getMessage(), e);
		}
		finally {
			if (own) {
				if (success)
					DatabaseUtils.safeCommit(transaction);
				else
					DatabaseUtils.safeRollback(transaction);
				DatabaseUtils.safeClose(session);
			}
		}
	}
}
