// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.entities.IKeyedEntity;

/**
 * The connections between processes that a deployment defines, by definition id.
 */
public interface IProcessConnectionsDef extends IKeyedEntity<ProcessConnectionsDefKey> {
	String getDefinitionId();

	void setDefinitionId(String definitionId);

	java.util.List<IConnectionProviderDef> getConnectionProviders();

	java.util.List<IProcessConnectionDef> getConnections();

	IConnectionProviderDef getConnectionProvider(String connectionProviderId);
}
