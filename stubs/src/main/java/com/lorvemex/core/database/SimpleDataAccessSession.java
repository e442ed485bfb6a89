// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.xml.namespace.QName;

import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.InMemoryPagedListDAO;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;

/**
 * A data access session on one JDBC connection (auto-commit off while a transaction is active)
 * from a data source looked up in
 * JNDI, opened on first use. Each entity is kept in the table of its mapping ({@link MappingManager}):
 * a row per key id with the entity's XML and a column per mapped property.
 */
public class SimpleDataAccessSession implements IDataAccessSession, IDBConnection {
	/** The column of an entity's table that holds the entity's XML. */
	public static final String XML_COLUMN = "Entity_Xml";

	private final String dataSourceName;
	private final String openedBy;
	private Connection connection;
	private boolean closed = false;
	private final Set<String> checkedTables = new HashSet<String>();
	private Transaction transaction;

	/** A transaction: the session's work since it began, ended by commit or rollback. */
	private class Transaction implements IDataAccessTransaction {
		private boolean active = true;

		public void commit() throws DatabaseException {
			try {
				transactionConnection().commit();
			} catch (SQLException e) {
				throw new DatabaseException("CommitFailed", e.getMessage(), e);
			} finally {
				end();
			}
		}

		public void rollback() throws DatabaseException {
			try {
				transactionConnection().rollback();
			} catch (SQLException e) {
				throw new DatabaseException("RollbackFailed", e.getMessage(), e);
			} finally {
				end();
			}
		}

		public boolean isActive() {
			return active;
		}

		private void end() {
			active = false;
			try {
				if (connection != null && !connection.isClosed()) {
					connection.setAutoCommit(true);
				}
			} catch (SQLException e) {
				// the connection is unusable; the next use reports it
			}
			if (transaction == this) {
				transaction = null;
			}
			// a session closed while this transaction was active kept its connection for it
			if (closed) {
				try {
					releaseConnection();
				} catch (DatabaseException e) {
					// the connection is unusable; it is let go all the same
				}
			}
		}

		/** The connection of the transaction, which outlives the closing of its session. */
		private Connection transactionConnection() throws DatabaseException {
			return (connection != null) ? connection : getJdbcConnection();
		}
	}

	public SimpleDataAccessSession(String dataSourceName) {
		this.dataSourceName = dataSourceName;
		this.openedBy = describeCaller();
	}

	/**
	 * True when a data source is bound in JNDI under the name.
	 */
	public static boolean isBound(String dataSourceName) {
		return lookup(dataSourceName) != null;
	}

	private static DataSource lookup(String dataSourceName) {
		try {
			Object bound = new InitialContext().lookup(dataSourceName);
			return (bound instanceof DataSource) ? (DataSource) bound : null;
		} catch (NamingException e) {
			return null;
		}
	}

	private static String describeCaller() {
		for (StackTraceElement e : new Throwable().getStackTrace()) {
			if (!e.getClassName().startsWith("com.lorvemex.core.database.")) {
				return Thread.currentThread().getName() + " at " + e;
			}
		}
		return Thread.currentThread().getName();
	}

	public String getOpenedBy() {
		return openedBy;
	}

	/**
	 * The JDBC connection of the session, opened on first use: auto-commit is off only while a
	 * transaction is active.
	 */
	public Connection getJdbcConnection() throws DatabaseException {
		checkOpen();
		if (connection == null) {
			DataSource dataSource = lookup(dataSourceName);
			if (dataSource == null) {
				throw new DatabaseException("DatabaseUnavailable", "No data source is bound as " + dataSourceName);
			}
			try {
				connection = dataSource.getConnection();
				// Outside a transaction each statement is committed as it runs.
				connection.setAutoCommit(true);
			} catch (SQLException e) {
				throw new DatabaseException("ConnectionFailed", "Cannot connect to " + dataSourceName + ": " + e.getMessage(), e);
			}
		}
		return connection;
	}

	/**
	 * Begins a transaction, or joins the one already active on the session.
	 */
	public IDataAccessTransaction beginTransaction() throws DatabaseException {
		Connection c = getJdbcConnection();
		if (transaction == null) {
			try {
				c.setAutoCommit(false);
			} catch (SQLException e) {
				throw new DatabaseException("TransactionFailed", "Cannot begin a transaction: " + e.getMessage(), e);
			}
			transaction = new Transaction();
		}
		return transaction;
	}

	public IDBConnection getConnection() throws DatabaseException {
		checkOpen();
		return this;
	}

	public Statement createStatement() throws SQLException {
		return jdbc().createStatement();
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		return jdbc().prepareStatement(sql);
	}

	private Connection jdbc() throws SQLException {
		try {
			return getJdbcConnection();
		} catch (DatabaseException e) {
			throw new SQLException(e.getMessage(), e);
		}
	}

	public boolean checkExists(com.lorvemex.core.entities.IEntityKey key) throws DatabaseException {
		return readEntityXML(key.getKeyedEntityQName(), com.lorvemex.core.entities.BaseEntityKey.getKeyString(key)) != null;
	}

	public IInMemoryPagedListDAO createListDAO() throws DatabaseException {
		checkOpen();
		return new InMemoryPagedListDAO(this);
	}

	public boolean isClosed() {
		return closed;
	}

	/**
	 * Ends the session: work not committed is rolled back, except that of a transaction still
	 * active, whose commit or rollback ends it later.
	 */
	public void close() throws DatabaseException {
		if (closed) {
			return;
		}
		closed = true;
		DataAccessContext.sessionClosed(this);
		// a transaction still active is ended by its own commit or rollback, which then lets the
		// connection go
		if (transaction != null && transaction.isActive()) {
			return;
		}
		releaseConnection();
	}

	/**
	 * Rolls back what was not committed and closes the connection.
	 */
	private void releaseConnection() throws DatabaseException {
		if (connection == null) {
			return;
		}
		try {
			if (!connection.isClosed()) {
				if (!connection.getAutoCommit()) {
					connection.rollback();
				}
				connection.close();
			}
		} catch (SQLException e) {
			throw new DatabaseException("CloseFailed", e.getMessage(), e);
		}
	}

	private void checkOpen() throws DatabaseException {
		if (closed) {
			throw new DatabaseException("SessionClosed", "The data access session is closed");
		}
	}

	/**
	 * The mapping of the entity, its table made (and given any column it lacks) on first use in
	 * the session.
	 */
	private IEntityMapping table(QName entityName) throws DatabaseException, SQLException {
		return ensureTable(MappingManager.getInstance().findMapping(entityName));
	}

	/**
	 * Makes the table of the mapping, and adds any column it lacks, unless the session has done
	 * so already.
	 */
	public IEntityMapping ensureTable(IEntityMapping mapping) throws DatabaseException, SQLException {
		String table = mapping.getTableName();
		if (!checkedTables.contains(table)) {
			IQueryTranslator t = getQueryTranslator();
			StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(t.escapeReservedWords(table)).append(" (");
			create.append(idColumn(mapping)).append(" VARCHAR(1000) NOT NULL PRIMARY KEY, ").append(XML_COLUMN).append(" CLOB)");
			try (Statement s = jdbc().createStatement()) {
				s.execute(create.toString());
				for (IPropertyMapping p : mapping.getPropertyMappings()) {
					if (!MappingManager.ID_PROPERTY.equals(p.getPropertyName()))
						s.execute("ALTER TABLE " + t.escapeReservedWords(table) + " ADD COLUMN IF NOT EXISTS "
								+ t.escapeReservedWords(p.getColumnName()) + " " + t.getColumnTypeSQL(p.getDataType(), p.getLength()));
				}
			}
			checkedTables.add(table);
		}
		return mapping;
	}

	private String idColumn(IEntityMapping mapping) {
		IPropertyMapping id = mapping.getPropertyMapping(MappingManager.ID_PROPERTY);
		return getQueryTranslator().escapeReservedWords(id != null ? id.getColumnName() : "Id");
	}

	private String tableName(IEntityMapping mapping) {
		return getQueryTranslator().escapeReservedWords(mapping.getTableName());
	}

	/**
	 * The XML kept for the entity name and id, or null.
	 */
	public String readEntityXML(QName entityName, String id) throws DatabaseException {
		checkOpen();
		try {
			IEntityMapping mapping = table(entityName);
			try (PreparedStatement s = jdbc().prepareStatement(
					"SELECT " + XML_COLUMN + " FROM " + tableName(mapping) + " WHERE " + idColumn(mapping) + " = ?")) {
				s.setString(1, id);
				try (ResultSet r = s.executeQuery()) {
					return r.next() ? r.getString(1) : null;
				}
			}
		} catch (SQLException e) {
			throw new DatabaseException("FailedToLoad", e.getMessage(), e);
		}
	}

	/**
	 * The XML of every entity kept under the name, in id order.
	 */
	public List<String> readAllEntityXML(QName entityName) throws DatabaseException {
		checkOpen();
		List<String> all = new ArrayList<String>();
		try {
			IEntityMapping mapping = table(entityName);
			try (PreparedStatement s = jdbc().prepareStatement(
					"SELECT " + XML_COLUMN + " FROM " + tableName(mapping) + " ORDER BY " + idColumn(mapping))) {
				try (ResultSet r = s.executeQuery()) {
					while (r.next()) {
						all.add(r.getString(1));
					}
				}
			}
		} catch (SQLException e) {
			throw new DatabaseException("FailedToLoad", e.getMessage(), e);
		}
		return all;
	}

	/**
	 * Keeps the entity in its table: the XML and the value of each mapped property under the id.
	 * Replaces what is there, or (insertOnly) refuses a second entity with the id.
	 */
	public void writeEntity(QName entityName, String id, Object entity, String xml, boolean insertOnly) throws DatabaseException {
		checkOpen();
		IQueryTranslator t = getQueryTranslator();
		try {
			IEntityMapping mapping = table(entityName);
			boolean exists = readEntityXML(entityName, id) != null;
			if (exists && insertOnly) {
				throw new DatabaseException("DuplicateKey", "An entity " + entityName.getLocalPart() + " with id " + id + " is already kept");
			}
			List<IPropertyMapping> columns = new ArrayList<IPropertyMapping>();
			for (IPropertyMapping p : mapping.getPropertyMappings())
				if (!MappingManager.ID_PROPERTY.equals(p.getPropertyName()))
					columns.add(p);
			StringBuilder sql = new StringBuilder();
			if (exists) {
				sql.append("UPDATE ").append(tableName(mapping)).append(" SET ").append(XML_COLUMN).append(" = ?");
				for (IPropertyMapping p : columns)
					sql.append(", ").append(t.escapeReservedWords(p.getColumnName())).append(" = ?");
				sql.append(" WHERE ").append(idColumn(mapping)).append(" = ?");
			} else {
				sql.append("INSERT INTO ").append(tableName(mapping)).append(" (").append(XML_COLUMN);
				for (IPropertyMapping p : columns)
					sql.append(", ").append(t.escapeReservedWords(p.getColumnName()));
				sql.append(", ").append(idColumn(mapping)).append(") VALUES (?");
				for (int i = 0; i <= columns.size(); i++)
					sql.append(", ?");
				sql.append(')');
			}
			try (PreparedStatement s = jdbc().prepareStatement(sql.toString())) {
				int i = 1;
				s.setString(i++, xml);
				for (IPropertyMapping p : columns) {
					Object value = (entity == null) ? null : InMemoryPagedListDAO.property(entity, p.getPropertyName());
					t.bindVariable(s, i++, (value instanceof Enum) ? ((Enum<?>) value).name() : value, p.getDataType());
				}
				s.setString(i, id);
				s.executeUpdate();
			}
		} catch (SQLException e) {
			throw new DatabaseException("FailedToSave", e.getMessage(), e);
		}
	}

	/**
	 * Deletes the entity of the name and id (every entity of the name when id is null).
	 * @return how many were deleted
	 */
	public int deleteEntity(QName entityName, String id) throws DatabaseException {
		checkOpen();
		try {
			IEntityMapping mapping = table(entityName);
			String sql = "DELETE FROM " + tableName(mapping) + (id != null ? " WHERE " + idColumn(mapping) + " = ?" : "");
			try (PreparedStatement s = jdbc().prepareStatement(sql)) {
				if (id != null) {
					s.setString(1, id);
				}
				return s.executeUpdate();
			}
		} catch (SQLException e) {
			throw new DatabaseException("FailedToDelete", e.getMessage(), e);
		}
	}
}
