// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;

/**
 * Finds the server of an entity name through the bindings of
 * {@link DefaultServerConfigurationBindings} (an entity bound to none is kept in the database):
 * one server object per binding, made on first use.
 */
public final class EntityServerProxy {
	private static final ConcurrentHashMap<String, IServer<?, ?>> SERVERS = new ConcurrentHashMap<String, IServer<?, ?>>();

	private EntityServerProxy() {
	}

	@SuppressWarnings("rawtypes")
	public static IServer getServer(QName entityQName) throws UnknownServerException {
		return getServer(entityQName, null);
	}

	@SuppressWarnings("rawtypes")
	public static IServer getServer(QName entityQName, IServer.ServerType type) throws UnknownServerException {
		if (entityQName == null)
			throw new UnknownServerException("ConfigurationError", "Entity QName being looked up is null");
		String className = DefaultServerConfigurationBindings.getBinding(entityQName, type);
		if (className == null) {
			if (type == null)
				return getDatabaseServer(entityQName);
			throw new UnknownServerException("UnknownServer", "No server is bound to " + entityQName);
		}
		IServer<?, ?> server = SERVERS.get(className);
		if (server == null) {
			try {
				server = (IServer<?, ?>) ClassFactory.createInstance(className);
			}
			catch (Exception e) {
				UnknownServerException use = new UnknownServerException("UnknownServer", "Server " + className + " for " + entityQName + " can't be made: " + e);
				use.initCause(e);
				throw use;
			}
			IServer<?, ?> other = SERVERS.putIfAbsent(className, server);
			if (other != null)
				server = other;
		}
		return server;
	}

	/**
	 * The database server of an entity bound to no server: the class named as the entity's class
	 * with "DBServer" after it (ThemeDBServer for Theme), else a plain database server of the
	 * entity name. An entity name with no registered class has no server.
	 */
	@SuppressWarnings("rawtypes")
	private static IServer getDatabaseServer(QName entityQName) throws UnknownServerException {
		Class<?> entityClass;
		try {
			entityClass = EntityFactory.getInstance().getEntityClass(entityQName);
		}
		catch (UnknownEntityException e) {
			throw new UnknownServerException("UnknownServer", "No server is bound to " + entityQName);
		}
		String serverClassName = entityClass.getName() + "DBServer";
		String serverKey = serverClassName + "#" + entityQName;
		IServer<?, ?> server = SERVERS.get(serverKey);
		if (server == null) {
			try {
				server = (IServer<?, ?>) Class.forName(serverClassName, true, entityClass.getClassLoader()).getDeclaredConstructor().newInstance();
			}
			catch (ClassNotFoundException e) {
				server = new BaseDBServer(entityQName);
			}
			catch (Exception e) {
				UnknownServerException use = new UnknownServerException("UnknownServer", "Server " + serverClassName + " for " + entityQName + " can't be made: " + e);
				use.initCause(e);
				throw use;
			}
			IServer<?, ?> other = SERVERS.putIfAbsent(serverKey, server);
			if (other != null)
				server = other;
		}
		return server;
	}

	/**
	 * Forgets the server objects made, so the next look-up makes them again.
	 */
	public static void bindingChanged(QName entityQName) {
		SERVERS.clear();
	}
}
