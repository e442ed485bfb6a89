// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import com.lorvemex.core.servers.IServer;

/**
 * Binds entity names to the classes of the servers that serve them in this virtual machine. A
 * binding can be made for one kind of server only (deployed entities).
 */
public final class DefaultServerConfigurationBindings {
	private static final ConcurrentHashMap<String, String> BINDINGS = new ConcurrentHashMap<String, String>();

	private DefaultServerConfigurationBindings() {
	}

	private static String key(QName entityQName, IServer.ServerType type) {
		return "{" + entityQName.getNamespaceURI() + "}" + entityQName.getLocalPart() + (type == null ? "" : "#" + type.name());
	}

	/**
	 * Binds the entity name to the server class (for every kind of server).
	 */
	public static void setLocalJavaBinding(QName entityQName, String serverClassName) {
		setLocalJavaBinding(entityQName, serverClassName, null);
	}

	public static void setLocalJavaBinding(QName entityQName, String serverClassName, IServer.ServerType type) {
		BINDINGS.put(key(entityQName, type), serverClassName);
		com.lorvemex.core.servers.EntityServerProxy.bindingChanged(entityQName);
	}

	/**
	 * The server class bound for the kind of server, else the one bound for every kind, or null.
	 */
	public static String getBinding(QName entityQName, IServer.ServerType type) {
		String className = (type == null) ? null : BINDINGS.get(key(entityQName, type));
		return className != null ? className : BINDINGS.get(key(entityQName, null));
	}
}
