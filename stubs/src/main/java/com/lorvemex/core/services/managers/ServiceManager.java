// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.managers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.services.IService;
import com.lorvemex.core.services.ServiceDescription;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.services.UnknownServiceException;

/**
 * The service manager of the virtual machine: one, made on first asking (or for a runtime
 * context), and held until the virtual machine ends.
 */
public class ServiceManager implements IServiceManager {
	private static ServiceManager instance = null;

	private final Map<String, IService> services = new LinkedHashMap<String, IService>();
	private final List<IServiceManagerListener> listeners = new CopyOnWriteArrayList<IServiceManagerListener>();

	protected ServiceManager() {
	}

	/**
	 * The manager, made if there is none yet.
	 */
	public static IServiceManager getInstance() throws ManagerException {
		return getInstance(true);
	}

	/**
	 * @param create whether to make the manager if there is none yet
	 * @throws ManagerException "CouldNotGetRepository" when there is none and none is to be made
	 */
	public static IServiceManager getInstance(boolean create) throws ManagerException {
		return getInstance(create, null);
	}

	/**
	 * @param create whether to make the manager if there is none yet
	 * @param contextName the runtime context whose services it holds (the one manager holds those
	 *            of every context)
	 */
	public static synchronized IServiceManager getInstance(boolean create, String contextName) throws ManagerException {
		if (instance == null) {
			if (!create)
				throw new ManagerException("CouldNotGetRepository", "No service manager has been made");
			instance = new ServiceManager();
		}
		return instance;
	}

	public void addService(IService service) throws ManagerException, ServiceException {
		synchronized (services) {
			services.put(service.getServiceID(), service);
		}
	}

	public void removeService(String serviceId) throws UnknownServiceException, ManagerException {
		synchronized (services) {
			if (services.remove(serviceId) == null)
				throw new UnknownServiceException("No service has the id " + serviceId);
		}
	}

	private IService getService(String serviceId) throws UnknownServiceException {
		synchronized (services) {
			IService service = services.get(serviceId);
			if (service == null)
				throw new UnknownServiceException("No service has the id " + serviceId);
			return service;
		}
	}

	public ServiceDescription[] getServiceDescriptions() throws ManagerException, ServiceException {
		List<IService> all;
		synchronized (services) {
			all = new ArrayList<IService>(services.values());
		}
		ServiceDescription[] descriptions = new ServiceDescription[all.size()];
		for (int i = 0; i < descriptions.length; i++) {
			IService service = all.get(i);
			descriptions[i] = new ServiceDescription(service.getServiceID(), service.getType(), service.getName(), String.valueOf(service.getStatus()));
		}
		return descriptions;
	}

	public void addManagerListener(IServiceManagerListener listener) throws ManagerException {
		listeners.add(listener);
	}

	public String requestNewService(String type, String name, Object object) throws ManagerException {
		for (IServiceManagerListener listener : listeners) {
			String id = listener.requestNewService(this, type, name, object);
			if (id != null)
				return id;
		}
		return null;
	}

	public void start(String serviceId) throws UnknownServiceException, ManagerException, ServiceException {
		getService(serviceId).start();
	}

	public void start(String serviceId, long delayBeforeStartMs) throws UnknownServiceException, ManagerException, ServiceException {
		getService(serviceId).start(delayBeforeStartMs);
	}

	public void stop(String serviceId) throws UnknownServiceException, ManagerException, ServiceException {
		getService(serviceId).stop();
	}

	public void pause(String serviceId) throws UnknownServiceException, ManagerException, ServiceException {
		getService(serviceId).pause();
	}

	public void resume(String serviceId) throws UnknownServiceException, ManagerException, ServiceException {
		getService(serviceId).resume();
	}

	public void wakeUp(String serviceId) throws UnknownServiceException, ManagerException, ServiceException {
		getService(serviceId).wakeUp();
	}
}
