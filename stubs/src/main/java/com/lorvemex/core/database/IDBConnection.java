// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import com.lorvemex.core.database.queryTranslators.H2QueryTranslator;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;

/**
 * The database connection of a session: statements are made on it and run in the session's
 * transaction.
 */
public interface IDBConnection {
	Statement createStatement() throws SQLException;

	PreparedStatement prepareStatement(String sql) throws SQLException;

	/**
	 * A statement of the SQL; the flag says whether it is run again and again (a hint the H2
	 * stand-in has no use for: H2 caches statements itself).
	 */
	default PreparedStatement prepareStatement(String sql, boolean reused) throws SQLException {
		return prepareStatement(sql);
	}

	/**
	 * The SQL of the connection's database (H2).
	 */
	default IQueryTranslator getQueryTranslator() {
		return new H2QueryTranslator();
	}
}
