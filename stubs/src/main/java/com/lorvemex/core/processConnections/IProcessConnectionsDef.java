// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.util.Map;

import com.lorvemex.core.entities.IKeyedEntity;

/**
 * The connections between processes that a deployment defines, by process connections id: the
 * connected processes, the queues, the connection providers and the connections, each kept by
 * its own key.
 */
public interface IProcessConnectionsDef extends IKeyedEntity<ProcessConnectionsDefKey> {
	String getProcessConnectionsId();

	void setProcessConnectionsId(String processConnectionsId);

	String getName();

	void setName(String name);

	Map<String, IConnectedApplicationProcessDef> getConnectedProcesses();

	Map<String, IQueueDef> getQueues();

	Map<String, IConnectionProviderDef> getConnectionProviders();

	Map<String, IProcessConnectionDef> getProcessConnections();
}
