// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

import com.lorvemex.core.entities.IXMLSerializable;

/**
 * The object a remote web service answered with.
 */
public interface IInvokeRemoteWebServiceResponse {
	IXMLSerializable getWebServiceResponse();
}
