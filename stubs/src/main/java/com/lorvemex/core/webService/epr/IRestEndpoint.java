// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import java.util.Map;

/**
 * A REST service over HTTP: stylesheets for its request and response, and properties (the
 * authentication type and its settings, headers).
 */
public interface IRestEndpoint extends IHttpServiceEndpointReference {
	void setRequestTransformer(String transformer);

	Map<String, String> getRequestTransformerParams();

	void setResponseTransformer(String transformer);

	Map<String, String> getResponseTransformerParams();

	String getProperty(String name);

	void setProperty(String name, String value);

	Map<String, String> getProperties();
}
