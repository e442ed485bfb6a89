// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import javax.xml.namespace.QName;

import com.lorvemex.core.processConnections.IEndpointReference;

/**
 * The endpoint of a web service: its binding (SOAP, HTTP) and service name.
 */
public interface IServiceEndpointReference extends IEndpointReference {
	String getBindingNamespace();

	default QName getServiceName() {
		return null;
	}
}
