package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.coreUI.processes.service.IRemoteWebServiceManager;

/**
 * The interface for a remote process service manager
 *
 */
public interface IRemoteProcessServiceManager extends IRemoteWebServiceManager
{
    /**
     * creates and starts a new remote process service
     *
     * @param maxThreadCount - the maximum number of processes that can be run as part of
     * the remote web service.
     * @throws ApplicationProcessException - if the remote process service fails to start
     */
    void startRemoteProcessService(int maxThreadCount)
    throws ApplicationProcessException;

    /**
     * stops the remote process service.
     *
     * @throws ApplicationProcessException - if the process fails to stop.
     */
    void stopRemoteProcessService()
    throws ApplicationProcessException;

}
