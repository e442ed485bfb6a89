// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.xml.namespace.QName;

import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.InMemoryPagedListDAO;

/**
 * A data access session on one JDBC connection (auto-commit off) from a data source looked up in
 * JNDI, opened on first use. Entities are kept as XML in one table, ENTITY_STORE, under their
 * entity name and key id.
 */
public class SimpleDataAccessSession implements IDataAccessSession, IDBConnection {
	private static final String CREATE_STORE = "CREATE TABLE IF NOT EXISTS ENTITY_STORE ("
			+ "ENTITY_NS VARCHAR(200) NOT NULL, ENTITY_NAME VARCHAR(200) NOT NULL, ID VARCHAR(1000) NOT NULL, "
			+ "XML CLOB, LAST_UPDATED TIMESTAMP, PRIMARY KEY (ENTITY_NS, ENTITY_NAME, ID))";

	private final String dataSourceName;
	private final String openedBy;
	private Connection connection;
	private boolean closed = false;
	private boolean storeChecked = false;
	private Transaction transaction;

	/** A transaction: the session's work since it began, ended by commit or rollback. */
	private class Transaction implements IDataAccessTransaction {
		private boolean active = true;

		public void commit() throws DatabaseException {
			try {
				getJdbcConnection().commit();
			} catch (SQLException e) {
				throw new DatabaseException("CommitFailed", e.getMessage(), e);
			} finally {
				end();
			}
		}

		public void rollback() throws DatabaseException {
			try {
				getJdbcConnection().rollback();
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
			if (transaction == this) {
				transaction = null;
			}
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
	 * The JDBC connection of the session (auto-commit off), opened on first use.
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
				connection.setAutoCommit(false);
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
		getJdbcConnection();
		if (transaction == null) {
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

	public IInMemoryPagedListDAO createListDAO() throws DatabaseException {
		checkOpen();
		return new InMemoryPagedListDAO(this);
	}

	public boolean isClosed() {
		return closed;
	}

	/**
	 * Ends the session: work not committed is rolled back.
	 */
	public void close() throws DatabaseException {
		if (closed) {
			return;
		}
		closed = true;
		DataAccessContext.sessionClosed(this);
		if (connection == null) {
			return;
		}
		try {
			connection.rollback();
			connection.close();
		} catch (SQLException e) {
			throw new DatabaseException("CloseFailed", e.getMessage(), e);
		}
	}

	private void checkOpen() throws DatabaseException {
		if (closed) {
			throw new DatabaseException("SessionClosed", "The data access session is closed");
		}
	}

	private void checkStore() throws SQLException {
		if (!storeChecked) {
			try (Statement s = jdbc().createStatement()) {
				s.execute(CREATE_STORE);
			}
			storeChecked = true;
		}
	}

	/**
	 * The XML kept for the entity name and id, or null.
	 */
	public String readEntityXML(QName entityName, String id) throws DatabaseException {
		checkOpen();
		try {
			checkStore();
			try (PreparedStatement s = jdbc().prepareStatement(
					"SELECT XML FROM ENTITY_STORE WHERE ENTITY_NS = ? AND ENTITY_NAME = ? AND ID = ?")) {
				s.setString(1, entityName.getNamespaceURI());
				s.setString(2, entityName.getLocalPart());
				s.setString(3, id);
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
			checkStore();
			try (PreparedStatement s = jdbc().prepareStatement(
					"SELECT XML FROM ENTITY_STORE WHERE ENTITY_NS = ? AND ENTITY_NAME = ? ORDER BY ID")) {
				s.setString(1, entityName.getNamespaceURI());
				s.setString(2, entityName.getLocalPart());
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
	 * Keeps the XML under the name and id: replaces what is there, or (insertOnly) refuses a
	 * second entity with the id.
	 */
	public void writeEntityXML(QName entityName, String id, String xml, boolean insertOnly) throws DatabaseException {
		checkOpen();
		try {
			checkStore();
			boolean exists = readEntityXML(entityName, id) != null;
			if (exists && insertOnly) {
				throw new DatabaseException("DuplicateKey", "An entity " + entityName.getLocalPart() + " with id " + id + " is already kept");
			}
			String sql = exists
					? "UPDATE ENTITY_STORE SET XML = ?, LAST_UPDATED = ? WHERE ENTITY_NS = ? AND ENTITY_NAME = ? AND ID = ?"
					: "INSERT INTO ENTITY_STORE (XML, LAST_UPDATED, ENTITY_NS, ENTITY_NAME, ID) VALUES (?, ?, ?, ?, ?)";
			try (PreparedStatement s = jdbc().prepareStatement(sql)) {
				s.setString(1, xml);
				s.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
				s.setString(3, entityName.getNamespaceURI());
				s.setString(4, entityName.getLocalPart());
				s.setString(5, id);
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
			checkStore();
			String sql = "DELETE FROM ENTITY_STORE WHERE ENTITY_NS = ? AND ENTITY_NAME = ?" + (id != null ? " AND ID = ?" : "");
			try (PreparedStatement s = jdbc().prepareStatement(sql)) {
				s.setString(1, entityName.getNamespaceURI());
				s.setString(2, entityName.getLocalPart());
				if (id != null) {
					s.setString(3, id);
				}
				return s.executeUpdate();
			}
		} catch (SQLException e) {
			throw new DatabaseException("FailedToDelete", e.getMessage(), e);
		}
	}
}
