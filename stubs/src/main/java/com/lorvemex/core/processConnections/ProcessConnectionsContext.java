// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;

/**
 * A client of a host resolving process connections, with its variables.
 */
public class ProcessConnectionsContext implements IProcessConnectionsContext {
	private static final long serialVersionUID = 1L;

	private final String clientId;
	private final String hostId;
	private final IApplicationProcessData variables = new ApplicationProcessData();

	public ProcessConnectionsContext(String clientId, String hostId) {
		this.clientId = clientId;
		this.hostId = hostId;
	}

	public String getClientId() {
		return clientId;
	}

	public String getHostId() {
		return hostId;
	}

	public IApplicationProcessData getVariables() {
		return variables;
	}

	public String toString() {
		return "ProcessConnectionsContext[client " + clientId + ", host " + hostId + "]";
	}
}
