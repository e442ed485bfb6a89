// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.types;

import javax.xml.namespace.QName;

import com.lorvemex.core.servers.BaseDBServer;

/**
 * Keeps the service types in the database.
 */
public class ServiceTypeDBServer extends BaseDBServer<IServiceTypeKey, IServiceType> implements IServiceTypeServer {
	public QName getServerQName() {
		return ServiceType.ENTITY_QNAME;
	}
}
