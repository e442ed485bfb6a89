// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

/**
 * Shows a service through JMX, and controls it.
 */
public class ServiceMBean implements ServiceMBeanMBean {
	private final IService service;

	public ServiceMBean(IService service) {
		this.service = service;
	}

	public String getServiceID() throws ServiceException {
		return service.getServiceID();
	}

	public String getType() throws ServiceException {
		return service.getType();
	}

	public String getName() throws ServiceException {
		return service.getName();
	}

	public String getStatus() throws ServiceException {
		return String.valueOf(service.getStatus());
	}

	public String getCurrentActivity() throws ServiceException {
		return String.valueOf(service.getCurrentActivity());
	}

	public void start() throws ServiceException {
		service.start();
	}

	public void stop() throws ServiceException {
		service.stop();
	}

	public void pause() throws ServiceException {
		service.pause();
	}

	public void resume() throws ServiceException {
		service.resume();
	}

	public void wakeUp() throws ServiceException {
		service.wakeUp();
	}
}
