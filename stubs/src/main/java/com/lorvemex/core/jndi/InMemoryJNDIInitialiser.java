// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jndi;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.h2.jdbcx.JdbcDataSource;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * Makes the in-memory naming context the initial context of the virtual machine and binds in it
 * the data source of an H2 database held in memory, under {@link DataAccessContext#DEFAULT_DATASOURCE}.
 * The database URL is the core config {@code Database.URL} (default
 * {@code jdbc:h2:mem:lorvemex;DB_CLOSE_DELAY=-1}).
 */
public final class InMemoryJNDIInitialiser {
	public static final String DEFAULT_URL = "jdbc:h2:mem:lorvemex;DB_CLOSE_DELAY=-1";

	private InMemoryJNDIInitialiser() {
	}

	public static synchronized void init() throws NamingException {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, InMemoryContextFactory.class.getName());
		System.setProperty(Context.URL_PKG_PREFIXES, "com.lorvemex.core.jndi");
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL(PropertyRegistry.getCoreConfigs().getProperty("Database.URL", DEFAULT_URL));
		dataSource.setUser(PropertyRegistry.getCoreConfigs().getProperty("Database.User", "sa"));
		dataSource.setPassword(PropertyRegistry.getCoreConfigs().getProperty("Database.Password", ""));
		Context context = new InitialContext();
		context.rebind(DataAccessContext.DEFAULT_DATASOURCE, dataSource);
		DataAccessContext.setDatabaseAvailable(true);
	}
}
