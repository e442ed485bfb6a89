// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

/**
 * What a web service call is: the service description (D) and endpoint (E), the operation and its
 * arguments, how messages are built, and who the call is for.
 */
public interface IWebServiceInvocationParameters<D, E> {
	D getWsdlDefinition();

	E getEpr();

	String getOperationName();

	Object[] getArguments();

	ClassLoader getClassloader();

	boolean getUseWrappedMessaging();

	String getTransportType();

	/**
	 * How long to wait for the answer, in ms (0 for no limit).
	 */
	long getTimeoutMillis();

	String getDeviceId();

	String getUserId();
}
