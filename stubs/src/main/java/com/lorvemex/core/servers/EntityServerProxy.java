// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import com.lorvemex.core.factories.IServerFactory;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;

/**
 * Finds the server of an entity name through the bindings of
 * {@link DefaultServerConfigurationBindings}: one server object per binding, made on first use.
 */
public final class EntityServerProxy {
	private static final ConcurrentHashMap<String, IServer<?, ?>> SERVERS = new ConcurrentHashMap<String, IServer<?, ?>>();

	/** A factory asked first (tests put a mock here); a server it gives is used. */
	private static volatile IServerFactory serverFactory;

	private EntityServerProxy() {
	}

	/**
	 * Puts a factory before the bindings: the server it gives for an entity name, if any, is used.
	 */
	public static void setServerFactory(IServerFactory factory) {
		serverFactory = factory;
	}

	@SuppressWarnings("rawtypes")
	public static IServer getServer(QName entityQName) throws UnknownServerException {
		return getServer(entityQName, (IServer.ServerType) null);
	}

	/**
	 * The server of the entity name at the endpoint: the local one when the endpoint is null, else
	 * a proxy of it whose calls are made to the endpoint (see {@link RemoteServerProxy}).
	 */
	@SuppressWarnings("rawtypes")
	public static IServer getServer(QName entityQName, com.lorvemex.core.webService.epr.IServiceEndpointReference endpoint) throws UnknownServerException {
		IServer local = getServer(entityQName, (IServer.ServerType) null);
		if (endpoint == null)
			return local;
		return RemoteServerProxy.create(local.getClass(), endpoint);
	}

	@SuppressWarnings("rawtypes")
	public static IServer getServer(QName entityQName, IServer.ServerType type) throws UnknownServerException {
		if (entityQName == null)
			throw new UnknownServerException("ConfigurationError", "Entity QName being looked up is null");
		IServerFactory factory = serverFactory;
		if (factory != null) {
			IServer<?, ?> server = factory.getServerByName(entityQName);
			if (server != null)
				return server;
		}
		String className = DefaultServerConfigurationBindings.getBinding(entityQName, type);
		if (className == null)
			throw new UnknownServerException("UnknownServer", "No server is bound to " + entityQName);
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
	 * Forgets the server objects made, so the next look-up makes them again.
	 */
	public static void bindingChanged(QName entityQName) {
		SERVERS.clear();
	}
}
