// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import javax.xml.namespace.QName;

import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;

/**
 * Gives the servers of entities deployed as files (in the data home, the package resources or
 * on the class path).
 */
public class FileServerFactory implements IServerFactory {
	private static final FileServerFactory INSTANCE = new FileServerFactory();

	public static FileServerFactory getInstance() {
		return INSTANCE;
	}

	@SuppressWarnings("rawtypes")
	public IServer getServerByName(QName entityQName) throws UnknownServerException {
		return EntityServerProxy.getServer(entityQName, IServer.ServerType.DEPLOYED_ENTITY);
	}
}
