// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.definitions;

import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

/**
 * Keeps the service definitions in the database.
 */
public class ServiceDefinitionDBServer extends BaseDBServer<IServiceDefinitionKey, IServiceDefinition> implements IServiceDefinitionServer {
	public QName getServerQName() {
		return ServiceDefinition.ENTITY_QNAME;
	}

	@SuppressWarnings("unchecked")
	public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
		return super.listAll(criteria);
	}
}
