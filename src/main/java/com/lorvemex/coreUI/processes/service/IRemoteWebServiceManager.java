package com.lorvemex.coreUI.processes.service;

import com.lorvemex.core.application.process.ApplicationProcessException;

import java.io.Serializable;

/**
 * Starts and stops the remote web service: the web service host bound in the RMI registry of this
 * machine, through which remote callers reach the web services of this program.
 */
public interface IRemoteWebServiceManager extends Serializable
{
	/**
	 * Binds the remote web service, serving at most the given number of calls at once.
	 * 
	 * @param maxThreads The number of calls served at once
	 * @throws ApplicationProcessException If the service cannot be bound
	 */
	void startRemoteWebService(int maxThreads) throws ApplicationProcessException;

	/**
	 * Unbinds the remote web service.
	 * 
	 * @throws ApplicationProcessException If the service cannot be unbound
	 */
	void stopRemoteWebService() throws ApplicationProcessException;
}
