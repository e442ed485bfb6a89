// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jndi.java;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

import com.lorvemex.core.jndi.InMemoryContext;

/**
 * Serves "java:" names from the in-memory naming context, ahead of any other "java:" context on
 * the class path (a servlet container's), once the JNDI initialiser has named this package in
 * {@link Context#URL_PKG_PREFIXES}.
 */
public class javaURLContextFactory implements ObjectFactory {
	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment) {
		return new InMemoryContext(environment);
	}
}
