// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.servlet;

import com.lorvemex.core.services.ControlService;
import com.lorvemex.core.services.InvalidServiceOperationException;
import com.lorvemex.core.services.ServiceException;

/**
 * The control of a service that a servlet gives: no process of its own runs it, so what the
 * manager asks (start, stop, pause, resume) takes effect at once.
 */
public class ManagedServletControlService extends ControlService {
	public ManagedServletControlService(String serviceType) {
		setType(serviceType);
	}

	@Override
	public synchronized void start() throws InvalidServiceOperationException, ServiceException {
		super.start();
		setServiceAsRunning();
	}

	@Override
	public synchronized void stop() throws InvalidServiceOperationException, ServiceException {
		super.stop();
		setServiceAsStopped();
	}

	@Override
	public synchronized void pause() throws InvalidServiceOperationException, ServiceException {
		super.pause();
		setServiceAsPaused();
	}

	@Override
	public synchronized void resume() throws InvalidServiceOperationException, ServiceException {
		super.resume();
		setServiceAsRunning();
	}
}
