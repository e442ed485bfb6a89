// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jndi.mock;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.h2.jdbcx.JdbcDataSource;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.jndi.InMemoryContext;
import com.lorvemex.core.jndi.InMemoryContextFactory;

/**
 * The naming context of the tests: the in-memory context, with the default data source bound to
 * an H2 database held in memory that {@link #shutdown()} empties again.
 */
public final class MockJNDIInitialiser {
	public static final String URL = "jdbc:h2:mem:mockjndi;DB_CLOSE_DELAY=-1";

	private MockJNDIInitialiser() {
	}

	public static synchronized void init() throws NamingException {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, InMemoryContextFactory.class.getName());
		System.setProperty(Context.URL_PKG_PREFIXES, "com.lorvemex.core.jndi");
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL(URL);
		dataSource.setUser("sa");
		dataSource.setPassword("");
		new InitialContext().rebind(DataAccessContext.DEFAULT_DATASOURCE, dataSource);
		DataAccessContext.setDatabaseAvailable(true);
	}

	/**
	 * Drops everything the tests put in the database and forgets the bindings.
	 */
	public static synchronized void shutdown() throws SQLException {
		try (Connection connection = DriverManager.getConnection(URL, "sa", ""); Statement drop = connection.createStatement()) {
			drop.execute("DROP ALL OBJECTS");
		}
		InMemoryContext.clear();
	}
}
