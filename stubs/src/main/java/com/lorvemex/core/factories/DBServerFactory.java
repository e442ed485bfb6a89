// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import javax.xml.namespace.QName;

import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;

/**
 * Gives the server an entity name is bound to (the database servers of the entities).
 */
public class DBServerFactory implements IDBServerFactory {
	private static final DBServerFactory INSTANCE = new DBServerFactory();

	public static DBServerFactory getInstance() {
		return INSTANCE;
	}

	@SuppressWarnings("rawtypes")
	public IServer getServerByName(QName entityQName) throws UnknownServerException {
		return EntityServerProxy.getServer(entityQName);
	}
}
