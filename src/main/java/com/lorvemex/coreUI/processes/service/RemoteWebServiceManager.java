package com.lorvemex.coreUI.processes.service;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.coreUI.webService.IRemoteWebService;

/**
 * Starts and stops the remote web service exposed over RMI.
 */
public class RemoteWebServiceManager implements IRemoteWebServiceManager
{
	private static final long serialVersionUID = 1L;
	private IRemoteWebService remoteWebService = null;

	public RemoteWebServiceManager()
	{
		// do nothing
	}

	/*
	 * @see com.lorvemex.coreUI.processes.service.IRemoteWebServiceManager#startRemoteWebService(int)
	 */
	@Override
	public void startRemoteWebService(int maxThreads) throws ApplicationProcessException
	{
		try
		{
			// Repeated starts are no-ops once a service exists; a new maxThreads is then ignored.
			if (this.remoteWebService == null)
			{
				// Thread limit is set before the service is wrapped, so the adaptor never serves
				// with an unconfigured count.
				IManagedRemoteWebService tmpProcessService = new ManagedRemoteWebService();
				tmpProcessService.setMaxThreadCount(maxThreads);
				this.remoteWebService = RemoteWebServiceAdaptor.getRemoteWebServiceAdaptor(tmpProcessService);
				((RemoteWebServiceAdaptor) this.remoteWebService).setActive();
			}
		}
		catch(Exception e)
		{
			// Any construction or activation failure is wrapped as a bind failure.
			throw new ApplicationProcessException(e, "RemoteInvocationError", "Failed to bind remote web service");
		}
	}

	/*
	 * @see com.lorvemex.coreUI.processes.service.IRemoteWebServiceManager#stopRemoteWebService()
	 */
	@Override
	public void stopRemoteWebService() throws ApplicationProcessException
	{
		// Stopping before a start, or when deactivation fails, is silently ignored; the reference
		// is cleared, so a later start will rebuild it.
		try {
			((RemoteWebServiceAdaptor) this.remoteWebService).setInactive();
		} catch (Exception e) {
			// Ignore
		}
		this.remoteWebService = null;
	}
}
