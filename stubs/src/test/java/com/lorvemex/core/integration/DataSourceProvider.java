// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.integration;

import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.testng.annotations.DataProvider;

import com.lorvemex.core.database.DataAccessContext;

/**
 * The data sources an integration test runs against: the JNDI names of those the
 * {@link ConfigurationHelper} bound, handed to a test method one by one.
 */
public final class DataSourceProvider {
	private static final List<String> DATA_SOURCES = new ArrayList<String>();

	private DataSourceProvider() {
	}

	/**
	 * The JNDI name of each data source, one per test run.
	 */
	@DataProvider(name = "jndiDataSources")
	public static Object[][] jndiDataSources() {
		synchronized (DATA_SOURCES) {
			Object[][] names = new Object[DATA_SOURCES.size()][];
			for (int i = 0; i < names.length; i++)
				names[i] = new Object[] { DATA_SOURCES.get(i) };
			return names;
		}
	}

	/**
	 * Makes the data source of the JNDI name the one the program's data access uses.
	 */
	public static void registerDataSource(String jndiDataSource) {
		try {
			InitialContext context = new InitialContext();
			DataSource dataSource = (DataSource) context.lookup(jndiDataSource);
			context.rebind(DataAccessContext.DEFAULT_DATASOURCE, dataSource);
			DataAccessContext.setDatabaseAvailable(true);
		}
		catch (NamingException e) {
			throw new IllegalStateException("No data source is bound to " + jndiDataSource, e);
		}
	}

	static void add(String jndiDataSource) {
		synchronized (DATA_SOURCES) {
			if (!DATA_SOURCES.contains(jndiDataSource))
				DATA_SOURCES.add(jndiDataSource);
		}
	}

	static void clear() {
		synchronized (DATA_SOURCES) {
			DATA_SOURCES.clear();
		}
	}
}
