// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import java.util.Map;

/**
 * A service reached over HTTP at a URL, with query parameters and (where its account gives them)
 * basic credentials.
 */
public interface IHttpServiceEndpointReference extends IBaseServiceEndpointReference {
	String getUrl();

	void setUrl(String url);

	Map<String, String> getQueryParams();

	/**
	 * The URL with the query parameters of the endpoint and those given (which win) appended.
	 */
	String buildUrl(Map<String, String> parameters);

	String getUserName();

	void setUserName(String userName);

	String getPassword();

	void setPassword(String password);
}
