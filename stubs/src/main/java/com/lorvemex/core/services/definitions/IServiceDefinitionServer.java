// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.definitions;

import java.util.List;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IServer;

public interface IServiceDefinitionServer extends IServer<IServiceDefinitionKey, IServiceDefinition> {
	/**
	 * The keys of the definitions that meet the criteria (their properties DeviceType,
	 * ClusterNode, ...).
	 */
	@SuppressWarnings("unchecked")
	List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException;
}
