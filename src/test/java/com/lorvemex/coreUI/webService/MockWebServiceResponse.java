/*
 * An empty response type whose only member fixes its serialization version.
 */
package com.lorvemex.coreUI.webService;

public class MockWebServiceResponse implements IMockWebServiceResponse
{
    private static final long serialVersionUID = 1L;
}
