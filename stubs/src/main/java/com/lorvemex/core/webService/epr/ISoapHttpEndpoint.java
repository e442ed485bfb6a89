// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import java.util.Map;

/**
 * A SOAP service over HTTP. Stylesheets (XSLT, named as class path resources) may transform the
 * request, the response and faults.
 */
public interface ISoapHttpEndpoint extends IHttpServiceEndpointReference {
	String getRequestTransformer();

	void setRequestTransformer(String transformer);

	Map<String, String> getRequestTransformerParams();

	String getResponseTransformer();

	void setResponseTransformer(String transformer);

	Map<String, String> getResponseTransformerParams();

	String getFaultTransformer();

	void setFaultTransformer(String transformer);

	Map<String, String> getFaultTransformerParams();
}
