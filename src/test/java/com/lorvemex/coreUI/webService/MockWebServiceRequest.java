/*
 * An empty request type that implements IMockWebServiceRequest and declares only a serial version
 * id.
 */
package com.lorvemex.coreUI.webService;

public class MockWebServiceRequest implements IMockWebServiceRequest
{
    private static final long serialVersionUID = 1L;
}
