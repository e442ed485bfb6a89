package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.coreUI.processes.service.IManagedRemoteWebService;

/**
 * This provides the API layer to execute an action or a process
 * on the RMI web service.
 */
public interface IManagedProcessService
        extends IManagedRemoteWebService, IProcessService
{

}
