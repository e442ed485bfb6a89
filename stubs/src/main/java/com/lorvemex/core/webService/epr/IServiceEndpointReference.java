// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

/**
 * Where a service is reached, and the WSDL binding it is reached by.
 */
public interface IServiceEndpointReference {
	/**
	 * @return the namespace of the WSDL binding, such as http://schemas.xmlsoap.org/wsdl/soap/
	 */
	String getBindingNamespace();
}
