// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import javax.xml.namespace.QName;

import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;

/**
 * Makes the endpoint of a service location: an RMI endpoint for an rmi: URL, else a SOAP over
 * HTTP endpoint, of a URL or of "soap-http://portName=..;url=..;namespace=..;urn=.." (the service
 * named namespace and urn). Where the core config WebService.UrlMap ("from=to") names the start of
 * the URL, the endpoint's URL starts with "to" instead.
 */
public class EndPointFactory {
	private static final EndPointFactory INSTANCE = new EndPointFactory();

	private static final String SOAP_HTTP = "soap-http://";

	public static EndPointFactory getInstance() {
		return INSTANCE;
	}

	public IEndpointReference getEndPoint(String serviceLocationUrl) {
		if (serviceLocationUrl != null && serviceLocationUrl.regionMatches(true, 0, "rmi:", 0, 4))
			return new RMIEndpoint(serviceLocationUrl);
		if (serviceLocationUrl == null || !serviceLocationUrl.startsWith(SOAP_HTTP))
			return new SoapHttpEndpoint(map(serviceLocationUrl));
		String parts = serviceLocationUrl.substring(SOAP_HTTP.length());
		SoapHttpEndpoint endpoint = new SoapHttpEndpoint(map(StringUtils.getStyleValue(parts, "url")));
		endpoint.setPortName(StringUtils.getStyleValue(parts, "portName"));
		String urn = StringUtils.getStyleValue(parts, "urn");
		if (urn != null) {
			String namespace = StringUtils.getStyleValue(parts, "namespace");
			endpoint.setServiceName(new QName(namespace != null ? namespace : "", urn));
		}
		return endpoint;
	}

	private static String map(String url) {
		String map = PropertyRegistry.getCoreConfigs().getProperty("WebService.UrlMap");
		if (url == null || map == null || map.indexOf('=') < 0)
			return url;
		String from = map.substring(0, map.indexOf('=')).trim();
		return url.startsWith(from) ? map.substring(map.indexOf('=') + 1).trim() + url.substring(from.length()) : url;
	}
}
