// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.integration;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.h2.jdbcx.JdbcDataSource;

import com.lorvemex.core.jndi.InMemoryContext;
import com.lorvemex.core.jndi.InMemoryContextFactory;

/**
 * The configuration of an integration test: the in-memory naming context, with the data sources
 * the test runs against bound in it (an H2 database held in memory); {@link #close()} drops what
 * the databases hold and forgets the bindings.
 */
public class ConfigurationHelper implements AutoCloseable {
	/** The JNDI name of the test database. */
	public static final String TEST_DATASOURCE = "java:comp/env/jdbc/IntegrationTestDB";

	private static final String URL = "jdbc:h2:mem:integration;DB_CLOSE_DELAY=-1";

	private JdbcDataSource dataSource;

	/**
	 * Binds the data sources of the test, which {@link DataSourceProvider} then hands out.
	 */
	public ConfigurationHelper withDataSources() {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, InMemoryContextFactory.class.getName());
		System.setProperty(Context.URL_PKG_PREFIXES, "com.lorvemex.core.jndi");
		dataSource = new JdbcDataSource();
		dataSource.setURL(URL);
		dataSource.setUser("sa");
		dataSource.setPassword("");
		try {
			new InitialContext().rebind(TEST_DATASOURCE, dataSource);
		}
		catch (NamingException e) {
			throw new IllegalStateException("The test data source cannot be bound: " + e.getMessage(), e);
		}
		DataSourceProvider.add(TEST_DATASOURCE);
		return this;
	}

	public void close() {
		DataSourceProvider.clear();
		if (dataSource != null) {
			try (Connection connection = dataSource.getConnection(); Statement drop = connection.createStatement()) {
				drop.execute("DROP ALL OBJECTS");
			}
			catch (SQLException e) {
				// nothing kept to drop
			}
			dataSource = null;
		}
		InMemoryContext.clear();
	}
}
