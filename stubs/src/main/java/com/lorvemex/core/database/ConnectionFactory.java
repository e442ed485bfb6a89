// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Gives connections to the default data source (bound in JNDI), each on a data access session of
 * its own.
 */
public class ConnectionFactory implements IConnectionFactory {
	public IConnection getDefaultConnection() throws DatabaseException {
		SimpleDataAccessSession session = (SimpleDataAccessSession) DataAccessContext.getSession(null);
		session.getJdbcConnection();
		return new DBConnection(session);
	}

	/**
	 * A database connection: its statements run in the transaction begun on it.
	 */
	private static final class DBConnection implements IConnection, IDBConnection {
		private final SimpleDataAccessSession session;
		private IDataAccessTransaction transaction;

		DBConnection(SimpleDataAccessSession session) {
			this.session = session;
		}

		public void beginTransaction() throws DatabaseException {
			transaction = session.beginTransaction();
		}

		public void commitTransaction() throws DatabaseException {
			if (transaction != null)
				transaction.commit();
			transaction = null;
		}

		public Statement createStatement() throws SQLException {
			return session.createStatement();
		}

		public PreparedStatement prepareStatement(String sql) throws SQLException {
			return session.prepareStatement(sql);
		}
	}
}
