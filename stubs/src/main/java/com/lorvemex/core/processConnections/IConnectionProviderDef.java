// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.io.Serializable;

/**
 * What provides the connections of a connection point: a queue provider, a web service, a REST
 * service or an RMI object, with the endpoint it is reached at.
 */
public interface IConnectionProviderDef extends Serializable {
	String getConnectionProviderId();

	void setConnectionProviderId(String connectionProviderId);

	String getName();

	void setName(String name);

	IEndpointReference getEndpointReference();

	/**
	 * The provider's id in its process connections definition.
	 */
	String getKey();
}
