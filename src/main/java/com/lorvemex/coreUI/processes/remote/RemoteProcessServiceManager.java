/*
 * Starts and stops the single RMI process service. Starting creates a ManagedProcessService with
 * the given thread cap, wraps it in a RemoteProcessServiceAdaptor and activates that adaptor.
 * Stopping deactivates the adaptor and drops the reference, so a later start builds a fresh
 * service.
 */
package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.coreUI.processes.service.RemoteWebServiceManager;

/**
 * An implementation which allows a remote process service
 * to be started and stopped.
 *
 */
public class RemoteProcessServiceManager extends RemoteWebServiceManager
        implements IRemoteProcessServiceManager
{
    private static final long serialVersionUID = 1L;

    /**
     * Non-null only between a successful start and the next stop; it also serves as the flag that
     * makes start a no-op.
     */
    private IRemoteProcessService remoteProcessService = null;

    /**
     * creates a new instance of RemoteProcessServiceManager
     */
    public RemoteProcessServiceManager()
    {
        super();
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.remote.IRemoteProcessServiceManager
     * #startRemoteProcessService(int)
     */
    public void startRemoteProcessService(int maxThreadCount)
    throws ApplicationProcessException
    {
        try
        {
            // A second start while the service is held does nothing, and the new maxThreadCount is
            // ignored.
            if (remoteProcessService == null)
            {
                IManagedProcessService localProcessService = new ManagedProcessService();
                localProcessService.setMaxThreadCount(maxThreadCount);
                remoteProcessService = RemoteProcessServiceAdaptor.
                getRemoteProcessServiceAdaptor(localProcessService);
                ((RemoteProcessServiceAdaptor)remoteProcessService).setActive();
            }
        }
        catch (Exception e)
        {
            // Any failure while building or activating the service is reported as one
            // ApplicationProcessException.
            throw new ApplicationProcessException(e,
                    "RemoteInvocationError",
                    "Failed to bind remote web service");
        }
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.remote.IRemoteProcessServiceManager
     * #stopRemoteProcessService()
     */
    public void stopRemoteProcessService()
    throws ApplicationProcessException
    {
        // Exceptions from deactivation are swallowed, so stop never throws.
        try
        {
            ((RemoteProcessServiceAdaptor)remoteProcessService).
            setInactive();
        }
        catch (Exception e)
        {
            // remote service fails to be undeployed
        }
        // Cleared whether or not deactivation succeeded, so the next start always creates a new
        // adaptor.
        remoteProcessService = null;
    }
}
