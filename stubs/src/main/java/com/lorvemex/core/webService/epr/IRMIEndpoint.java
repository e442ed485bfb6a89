// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import com.lorvemex.core.processConnections.IEndpointReference;

/**
 * An object bound in an RMI registry, by its URL (rmi://host:port/name).
 */
public interface IRMIEndpoint extends IEndpointReference {
	String getURL();

	void setURL(String url);
}
