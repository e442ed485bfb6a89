// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import com.lorvemex.core.application.process.IApplicationProcessData;

/**
 * Asks for the endpoint of a connected process, named by its connection definition, connection
 * point and host/client/process ids.
 */
public interface IResolveEndpointReferenceRequest {
	String getProcessConnectionsDefinitionId();

	String getConnectionPointId();

	String getConnectedProcessHostId();

	String getConnectedProcessClientId();

	String getConnectedProcessId();

	boolean getResolveAuthentication();

	IApplicationProcessData getData();
}
