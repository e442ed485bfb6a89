/*
 * Lists and purges process-privilege rows for the entity mapped under ProcessPrivilege's qualified
 * name, building on BaseDBServer's generic support. listAll hands a fixed column set to the
 * inherited list method. purgePrivilegesForProcess builds its own DELETE through the current
 * session's query translator, filtering only on the process id column. It runs that DELETE inside
 * a transaction it opens and ends itself. The mapping found through getServerQName supplies both
 * the table name and the filter column name.
 */
package com.lorvemex.coreUI.processPrivilege;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.query.DeleteQuery;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * ProcessPrivilege Server implementation.
 */
public class ProcessPrivilegeDBServer extends
    BaseDBServer<IProcessPrivilegeKey, IProcessPrivilege> implements
    IProcessPrivilegeServer {

	public static final String LIST_ALL_METHOD = "listAll"; //$NON-NLS-1$

	@Override
	public QName getServerQName() throws DatabaseException {
		return ProcessPrivilege.ENTITY_QNAME;
	}

	/**
	 * Column set passed on every listAll call; it names only the two key properties, processId and
	 * privilege.
	 */
	private static final List<String> ALL_COLUMNS = Arrays.asList(new String[] {
	    "processId", "privilege"}); //$NON-NLS-1$ //$NON-NLS-2$

	public List<IKeyedListElement> listAll(IListCriteria criteria)
	    throws DatabaseException {
		return this.list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
	}

	/**
	 * The purpose of this method is to explicitly delete all privilege
	 * associations.
	 * 
	 * @param processId
	 *            the id of the process for which to delete all privileges.
	 * 
	 * @throws DatabaseException
	 *             if a problem occurs
	 */
	@Override
	public void purgePrivilegesForProcess(String processId)
	    throws DatabaseException {
		PreparedStatement updateStmt = null;
		IQueryTranslator translator = null;
		// Resolved before the try block, so this lookup sits outside the commit/rollback handling
		// below.
		IEntityMapping entityMapping = MappingManager.getInstance().getMapping(
		    this.getServerQName());
		IDataAccessTransaction tx = null;
		// Set only after execute returns; the finally block commits when true and rolls back
		// otherwise, so any exception thrown after beginTransaction, SQL or not, ends in a
		// rollback.
		boolean success = false;
		try {
			IDataAccessSession session = DataAccessContext.getCurrentSession();
			tx = session.beginTransaction();
			IDBConnection conn = session.getConnection();
			translator = conn.getQueryTranslator();
			DeleteQuery query = new DeleteQuery(translator);
			query.setTableName(entityMapping.getTableName());

			// add filter condition
			query.addFilterColumn(translator.escapeReservedWords(entityMapping
			    .getPropertyMapping("processId") //$NON-NLS-1$
			    .getColumnName()));
			// The query carries one placeholder, for the process id filter, bound below at index
			// 1.
			updateStmt = conn.prepareStatement(query.getSQL(), true);

			int i = 1;
			translator.bindVariable(updateStmt, i++, processId,
			    DataType.STRING);
			updateStmt.execute();
			success = true;
		} catch (SQLException e) {
			throw translator.translateException(e,
			    "ProcessId=" + processId); //$NON-NLS-1$
		} finally {
			// The statement is closed before the transaction ends, and close errors are swallowed
			// so they cannot stop the commit or rollback.
			if (updateStmt != null) {
				try {
					updateStmt.close();
				} catch (SQLException e) {
				}
			}
			if (tx != null) {
				if (success)
					tx.commit();
				else
					tx.rollback();
			}
		}
	}

}
