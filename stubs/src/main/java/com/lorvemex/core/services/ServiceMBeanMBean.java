// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

/**
 * What JMX shows of a service, and the controls it gives.
 */
public interface ServiceMBeanMBean {
	String getServiceID() throws ServiceException;

	String getType() throws ServiceException;

	String getName() throws ServiceException;

	String getStatus() throws ServiceException;

	String getCurrentActivity() throws ServiceException;

	void start() throws ServiceException;

	void stop() throws ServiceException;

	void pause() throws ServiceException;

	void resume() throws ServiceException;

	void wakeUp() throws ServiceException;
}
