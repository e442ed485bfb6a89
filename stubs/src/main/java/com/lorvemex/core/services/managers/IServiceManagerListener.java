// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.managers;

/**
 * Asked by a service manager to make a service that another service requests.
 */
public interface IServiceManagerListener {
	/**
	 * @param manager the manager asked
	 * @param type the type of service requested
	 * @param name the name of the service requested
	 * @param object what defines the service (a service definition)
	 * @return the id of the service that answers the request when it already runs, else null
	 */
	String requestNewService(IServiceManager manager, String type, String name, Object object);
}
