// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * A SOAP service over HTTP. Stylesheets (XSLT, named as class path resources) may transform the
 * request, the response and faults.
 */
public interface ISoapHttpEndpoint extends IHttpServiceEndpointReference {
	void setServiceName(QName serviceName);

	/**
	 * The port of the service (its WSDL port) the calls go through.
	 */
	void setPortName(String portName);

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
