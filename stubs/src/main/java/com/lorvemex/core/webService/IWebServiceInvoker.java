// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

/**
 * Calls the operations of web services described by D, at endpoints E.
 */
public interface IWebServiceInvoker<D, E> {
	/**
	 * Sends a one-way call (no answer is waited for beyond its acceptance).
	 */
	void invokeInputOnly(D wsdlDefinition, E endpointReference, String operationName, Object[] arguments, ClassLoader classLoader,
			boolean wrapServiceCalls, String namespace) throws WebServiceInvocationException;

	/**
	 * Calls the operation and gives what it returns (its result parts, in order).
	 * @throws WebServiceInvocationException with the fault data when the service answers with a fault
	 */
	Object[] invokeInputOutputSync(IWebServiceInvocationParameters<D, E> parameters) throws WebServiceInvocationException;
}
