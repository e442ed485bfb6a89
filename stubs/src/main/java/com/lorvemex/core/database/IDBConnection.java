// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The database connection of a session: statements are made on it and run in the session's
 * transaction.
 */
public interface IDBConnection {
	Statement createStatement() throws SQLException;

	PreparedStatement prepareStatement(String sql) throws SQLException;
}
