// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.io.Serializable;

import com.lorvemex.core.application.process.IApplicationProcessData;

/**
 * Who resolves process connections: a client (device) of a host (device type), and variables the
 * connection definitions' expressions may refer to.
 */
public interface IProcessConnectionsContext extends Serializable {
	String getClientId();

	String getHostId();

	IApplicationProcessData getVariables();
}
