// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

/**
 * A service reached through the RMI registry, at its rmi:// URL.
 */
public interface IRMIEndpoint {
	String getURL();

	void setURL(String url);
}
