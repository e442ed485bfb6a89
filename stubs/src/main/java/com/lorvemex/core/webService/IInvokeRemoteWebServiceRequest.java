// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

import com.lorvemex.core.entities.IXMLSerializable;

/**
 * Asks a remote web service, named by class and operation, to handle a request object.
 */
public interface IInvokeRemoteWebServiceRequest {
	String getWebServiceClassName();

	void setWebServiceClassName(String webServiceClassName);

	String getWebServiceOperationName();

	void setWebServiceOperationName(String webServiceOperationName);

	void setWebServiceRequestObject(IXMLSerializable requestObject);

	IXMLSerializable getWebServiceRequestObject();
}
