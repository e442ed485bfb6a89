// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import javax.xml.namespace.QName;

import com.lorvemex.core.servers.IServer;

/**
 * Gives the server of an entity name.
 */
public interface IServerFactory {
	@SuppressWarnings("rawtypes")
	IServer getServerByName(QName entityQName) throws UnknownServerException;
}
