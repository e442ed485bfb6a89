/*
 * Runs action and process requests in this JVM and caps how many of them may run at once. Both
 * invoke methods reserve a slot on a counter guarded by the instance's monitor and throw when the
 * cap is already reached. Inside the slot they switch the thread's context class loader and hand
 * the request to a new InvokeActionService or InvokeProcessService. They release the slot in a
 * finally block. The cap defaults to one and is changed through setMaxThreadCount.
 */
package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IInvokeActionOutput;
import com.lorvemex.core.application.process.IInvokeActionRequest;
import com.lorvemex.core.application.process.IInvokeProcessServiceMessage;
import com.lorvemex.core.application.process.IInvokeProcessServiceResponse;
import com.lorvemex.core.classloader.ApplicationClassLoader;
import com.lorvemex.coreUI.actions.service.InvokeActionService;
import com.lorvemex.coreUI.processes.service.InvokeProcessService;
import com.lorvemex.coreUI.processes.service.ManagedRemoteWebService;

/**
 * Implements the IProcessService for execution of processes over rmi
 */
public class ManagedProcessService extends ManagedRemoteWebService implements IManagedProcessService
{
    /**
     * Shared by invokeAction and invokeProcess, so actions and processes draw on one common pool
     * of slots.
     */
    private int maxThreadCount = 1;
    private int currentThreadCount = 0;

    /**
     * creates a new instance of ManagedProcessService
     *
     */
    public ManagedProcessService()
    {
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.remote.IProcessService#invokeAction(
     * com.lorvemex.core.application.process.IInvokeActionRequest)
     */
    public IInvokeActionOutput invokeAction(IInvokeActionRequest request)
    throws ApplicationProcessException
    {
        IInvokeActionOutput response;
        // The check and the increment happen under one lock so that two callers cannot both see a
        // free slot and both pass. For example, with a cap of 2 and two calls running, a third
        // call throws here.
        synchronized (this)
        {
            if (currentThreadCount >= maxThreadCount)
            {
                throw new ApplicationProcessException("ErrorStartingProcess",
                "Failed to execute process. Too many processes " +
                "instances are already running.");
            }
            currentThreadCount += 1;
        }
        // The try starts only after a slot is reserved, so the finally block releases exactly one
        // slot per admitted call, even when the invocation throws.
        try
        {
            // The previous loader returned here is what resetContextClassLoader restores after the
            // call.
            ClassLoader oldCL = ApplicationClassLoader.setContextClassLoader();

            InvokeActionService actionService = new InvokeActionService();
            response = actionService.invokeAction(request.getActionClassName(),
                    request.getInputData());

            ApplicationClassLoader.resetContextClassLoader(oldCL);

            return response;
        }
        finally
        {
            synchronized (this)
            {
                currentThreadCount -= 1;
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.remote.IProcessService#invokeProcess
     * (com.lorvemex.core.application.process.IInvokeProcessServiceMessage)
     */
    public IInvokeProcessServiceResponse invokeProcess(
            IInvokeProcessServiceMessage request)
            throws ApplicationProcessException
    {
        IInvokeProcessServiceResponse response;

        synchronized (this)
        {
            // Same admission rule as invokeAction.
            if (currentThreadCount >= maxThreadCount)
            {
                throw new ApplicationProcessException("ErrorStartingProcess",
                "Failed to execute process. Too many processes " +
                "instances are already running.");
            }
            currentThreadCount += 1;
        }
        try
        {
            ClassLoader oldCL = ApplicationClassLoader.setContextClassLoader();

            InvokeProcessService processService = new InvokeProcessService();
            response = processService.execute(request);

            ApplicationClassLoader.resetContextClassLoader(oldCL);

            return response;
        }
        finally
        {
            synchronized (this)
            {
                currentThreadCount -= 1;
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.remote.IManagedProcessService#setMaxThreadCount(int)
     */
    public void setMaxThreadCount(int max)
    {
        // Not synchronized; the new cap applies from the next admission check. A cap of zero or
        // less rejects every call, because the count never drops below zero.
        this.maxThreadCount = max;
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.remote.IManagedProcessService#getMaxThreadCount()
     */
    public int getMaxThreadCount()
    {
        return maxThreadCount;
    }
}
