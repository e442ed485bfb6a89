/*
 * Answers mockWebServiceOperation with a new, empty MockWebServiceResponse and ignores the request
 * it is given.
 */
package com.lorvemex.coreUI.webService;

import com.lorvemex.coreUI.processes.service.IWebServiceRemote;

public class MockWebService implements IWebServiceRemote
{
    public IMockWebServiceResponse mockWebServiceOperation(IMockWebServiceRequest request)
    {
        IMockWebServiceResponse response = new MockWebServiceResponse();

        return response;
    }
}
