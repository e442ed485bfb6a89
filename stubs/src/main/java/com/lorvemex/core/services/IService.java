// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

import java.util.Map;

/**
 * A background service: it is started, paused, resumed, woken up and stopped through its
 * manager, and reports its status and what it is doing.
 */
public interface IService {
	/**
	 * The states of a service.
	 */
	enum Status {
		/** Made and waiting to be started. */
		LOADED,
		/** Asked to start; not running yet. */
		STARTING,
		RUNNING,
		PAUSED,
		/** Asked to stop; not stopped yet. */
		STOPPING,
		STOPPED,
		ERROR
	}

	String getServiceID() throws ServiceException;

	String getType() throws ServiceException;

	void setType(String type) throws ServiceException;

	String getName() throws ServiceException;

	void setName(String name) throws ServiceException;

	String getLoggerName() throws ServiceException;

	void setLoggerName(String loggerName) throws ServiceException;

	Status getStatus() throws ServiceException;

	/**
	 * What the service is doing: the activity it last reported and its status, by name.
	 */
	Map<String, String> getCurrentActivity() throws ServiceException;

	void start() throws InvalidServiceOperationException, ServiceException;

	/**
	 * Starts the service once the delay has passed.
	 */
	void start(long delayBeforeStart) throws InvalidServiceOperationException, ServiceException;

	/**
	 * Starts the service if its definition says it starts by itself.
	 */
	void autoStart() throws InvalidServiceOperationException, ServiceException;

	void stop() throws InvalidServiceOperationException, ServiceException;

	void pause() throws InvalidServiceOperationException, ServiceException;

	void resume() throws InvalidServiceOperationException, ServiceException;

	/**
	 * Asks a running service to do its work now rather than at its next turn.
	 */
	void wakeUp() throws InvalidServiceOperationException, ServiceException;
}
