// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.managers;

import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.services.IService;
import com.lorvemex.core.services.ServiceDescription;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.services.UnknownServiceException;

/**
 * Holds the services of a virtual machine by id, and starts, stops, pauses, resumes and wakes
 * them up.
 */
public interface IServiceManager {
	void addService(IService service) throws ManagerException, ServiceException;

	void removeService(String serviceId) throws UnknownServiceException, ManagerException;

	ServiceDescription[] getServiceDescriptions() throws ManagerException, ServiceException;

	void addManagerListener(IServiceManagerListener listener) throws ManagerException;

	/**
	 * Asks the listeners for a service of the type; gives the id of a running one that answers,
	 * else null.
	 */
	String requestNewService(String type, String name, Object object) throws ManagerException;

	void start(String serviceId) throws UnknownServiceException, ManagerException, ServiceException;

	void start(String serviceId, long delayBeforeStartMs) throws UnknownServiceException, ManagerException, ServiceException;

	void stop(String serviceId) throws UnknownServiceException, ManagerException, ServiceException;

	void pause(String serviceId) throws UnknownServiceException, ManagerException, ServiceException;

	void resume(String serviceId) throws UnknownServiceException, ManagerException, ServiceException;

	void wakeUp(String serviceId) throws UnknownServiceException, ManagerException, ServiceException;
}
