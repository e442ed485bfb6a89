// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

import javax.naming.NamingException;

import com.lorvemex.core.jndi.mock.MockJNDIInitialiser;

/**
 * Data access for tests: the sessions of {@link DataAccessContext} open on a database held in
 * memory (the one of {@link MockJNDIInitialiser}), so code that opens sessions and transactions
 * runs without a database server.
 */
public final class MockDataAccessContext {
	private MockDataAccessContext() {
	}

	public static void init() throws NamingException {
		MockJNDIInitialiser.init();
	}
}
