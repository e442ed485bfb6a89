package com.lorvemex.coreUI.processes.service;

import com.lorvemex.coreUI.webService.IWebService;

/**
 * A web service host that serves a limited number of calls at once.
 */
public interface IManagedRemoteWebService extends IWebService
{
	/**
	 * @param max The number of calls served at once; further calls are refused
	 */
	void setMaxThreadCount(int max);

	/**
	 * Returns the limit last set by setMaxThreadCount.
	 */
	int getMaxThreadCount();
}
