// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jndi;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * A naming context held in memory and shared by the whole virtual machine: names are plain strings
 * ("java:comp/env/jdbc/CoreDB"), sub-contexts are not kept apart.
 */
public class InMemoryContext implements Context {
	private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

	private final Hashtable<Object, Object> environment;

	public InMemoryContext(Hashtable<?, ?> environment) {
		this.environment = environment == null ? new Hashtable<Object, Object>() : new Hashtable<Object, Object>(environment);
	}

	/**
	 * Removes every binding.
	 */
	public static void clear() {
		BINDINGS.clear();
	}

	public Object lookup(Name name) throws NamingException {
		return lookup(name.toString());
	}

	public Object lookup(String name) throws NamingException {
		// An empty name gives back this same object, whereas the Context contract asks for a new
		// instance of this context whose environment can be changed on its own.
		if (name == null || name.length() == 0)
			return this;
		Object value = BINDINGS.get(name);
		if (value == null)
			throw new NameNotFoundException(name + " is not bound");
		return value;
	}

	public void bind(Name name, Object obj) throws NamingException {
		bind(name.toString(), obj);
	}

	public void bind(String name, Object obj) throws NamingException {
		if (BINDINGS.putIfAbsent(name, obj) != null)
			throw new NameAlreadyBoundException(name + " is already bound");
	}

	public void rebind(Name name, Object obj) throws NamingException {
		rebind(name.toString(), obj);
	}

	public void rebind(String name, Object obj) throws NamingException {
		BINDINGS.put(name, obj);
	}

	public void unbind(Name name) throws NamingException {
		unbind(name.toString());
	}

	public void unbind(String name) throws NamingException {
		BINDINGS.remove(name);
	}

	public void rename(Name oldName, Name newName) throws NamingException {
		rename(oldName.toString(), newName.toString());
	}

	public void rename(String oldName, String newName) throws NamingException {
		Object value = lookup(oldName);
		bind(newName, value);
		BINDINGS.remove(oldName);
	}

	public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
		return list(name.toString());
	}

	public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
		List<NameClassPair> pairs = new ArrayList<NameClassPair>();
		for (Map.Entry<String, Object> entry : BINDINGS.entrySet()) {
			// Any key that starts with the name as plain text is listed, deeper names included,
			// under its full key, and a name that is not bound gives an empty list; Context.list
			// gives only the names bound directly in the named context, relative to it, and throws
			// for a missing one.
			if (entry.getKey().startsWith(name))
				pairs.add(new NameClassPair(entry.getKey(), entry.getValue().getClass().getName()));
		}
		return new ListEnumeration<NameClassPair>(pairs);
	}

	public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
		return listBindings(name.toString());
	}

	public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
		List<Binding> bindings = new ArrayList<Binding>();
		for (Map.Entry<String, Object> entry : BINDINGS.entrySet()) {
			if (entry.getKey().startsWith(name))
				bindings.add(new Binding(entry.getKey(), entry.getValue()));
		}
		return new ListEnumeration<Binding>(bindings);
	}

	public void destroySubcontext(Name name) throws NamingException {
		destroySubcontext(name.toString());
	}

	public void destroySubcontext(String name) throws NamingException {
		for (String key : new ArrayList<String>(BINDINGS.keySet())) {
			if (key.startsWith(name + "/"))
				BINDINGS.remove(key);
		}
	}

	public Context createSubcontext(Name name) throws NamingException {
		return createSubcontext(name.toString());
	}

	public Context createSubcontext(String name) throws NamingException {
		// Returns this context and binds nothing, whereas Context.createSubcontext creates a new
		// context and binds it under the name.
		return this;
	}

	public Object lookupLink(Name name) throws NamingException {
		return lookup(name);
	}

	public Object lookupLink(String name) throws NamingException {
		return lookup(name);
	}

	public NameParser getNameParser(Name name) throws NamingException {
		return getNameParser(name.toString());
	}

	public NameParser getNameParser(String name) throws NamingException {
		return new NameParser() {
			public Name parse(String n) throws NamingException {
				return new CompositeName(n);
			}
		};
	}

	public Name composeName(Name name, Name prefix) throws NamingException {
		return ((Name) prefix.clone()).addAll(name);
	}

	public String composeName(String name, String prefix) throws NamingException {
		return prefix.length() == 0 ? name : prefix + "/" + name;
	}

	public Object addToEnvironment(String propName, Object propVal) throws NamingException {
		return environment.put(propName, propVal);
	}

	public Object removeFromEnvironment(String propName) throws NamingException {
		return environment.remove(propName);
	}

	public Hashtable<?, ?> getEnvironment() throws NamingException {
		return new Hashtable<Object, Object>(environment);
	}

	public void close() throws NamingException {
		// the bindings outlive the context object
	}

	public String getNameInNamespace() throws NamingException {
		throw new OperationNotSupportedException("The in-memory context has one flat name space");
	}

	private static final class ListEnumeration<T> implements NamingEnumeration<T> {
		private final Enumeration<T> items;

		ListEnumeration(List<T> list) {
			this.items = java.util.Collections.enumeration(list);
		}

		public T next() {
			return items.nextElement();
		}

		public boolean hasMore() {
			return items.hasMoreElements();
		}

		public void close() {
		}

		public boolean hasMoreElements() {
			return items.hasMoreElements();
		}

		public T nextElement() {
			return items.nextElement();
		}
	}
}
