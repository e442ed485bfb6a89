// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * Gives the in-memory naming context to {@code new InitialContext()}.
 */
public class InMemoryContextFactory implements InitialContextFactory {
	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		return new InMemoryContext(environment);
	}
}
