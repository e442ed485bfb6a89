/*
 * Typed counterpart to the remote interface: one call maps a request object to a response object.
 */
package com.lorvemex.coreUI.webService;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.webService.IInvokeRemoteWebServiceRequest;
import com.lorvemex.core.webService.IInvokeRemoteWebServiceResponse;

public interface IWebService
{
    /**
     * The throws clause declares only ApplicationProcessException, with no RemoteException.
     */
    public IInvokeRemoteWebServiceResponse invokeRemoteWebService(IInvokeRemoteWebServiceRequest request) throws ApplicationProcessException;
}
