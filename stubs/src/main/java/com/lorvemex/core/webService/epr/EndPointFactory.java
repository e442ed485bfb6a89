// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import com.lorvemex.core.processConnections.IEndpointReference;

/**
 * Makes the endpoint of a service location: an RMI endpoint for an rmi: URL, else a SOAP over
 * HTTP endpoint.
 */
public class EndPointFactory {
	private static final EndPointFactory INSTANCE = new EndPointFactory();

	public static EndPointFactory getInstance() {
		return INSTANCE;
	}

	public IEndpointReference getEndPoint(String serviceLocationUrl) {
		if (serviceLocationUrl != null && serviceLocationUrl.regionMatches(true, 0, "rmi:", 0, 4))
			return new RMIEndpoint(serviceLocationUrl);
		return new SoapHttpEndpoint(serviceLocationUrl);
	}
}
