// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.rest;

import com.lorvemex.core.webService.epr.IRestEndpoint;

/**
 * Sets on a REST endpoint what its calls must carry to be authenticated.
 */
public interface IRestAuthenticationHandler {
	void resolveEndpointAuthentication(IRestEndpoint endpoint) throws RestServiceInvocationException;
}
