// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.rest;

import com.lorvemex.core.webService.epr.IRestEndpoint;

/**
 * Gives the authentication handler of a REST endpoint, by its authentication type.
 */
public interface IRestInvocationHandlerFactory {
	/**
	 * The handler of the endpoint's property {@code authenticationType}, or null when the endpoint
	 * names none or one with no handler.
	 */
	IRestAuthenticationHandler getRestAuthenticationHandler(IRestEndpoint endpoint);
}
