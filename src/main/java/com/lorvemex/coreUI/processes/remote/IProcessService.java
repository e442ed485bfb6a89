package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IInvokeActionOutput;
import com.lorvemex.core.application.process.IInvokeActionRequest;
import com.lorvemex.core.application.process.IInvokeProcessServiceMessage;
import com.lorvemex.core.application.process.IInvokeProcessServiceResponse;
import com.lorvemex.coreUI.webService.IWebService;

/**
 * Defines methods supported by a server that implements the process service
 * interface.
 * 
 */
public interface IProcessService extends IWebService {
    /**
     * Invokes the action specified by an invocation request and returns the
     * action output.
     * 
     * @param request
     *            the request to invoke
     * @return the output of the invoked action.
     * @throws ApplicationProcessException
     *             if the request could not be processed.
     */
    IInvokeActionOutput invokeAction(IInvokeActionRequest request) throws ApplicationProcessException;

    /**
     * Executes a process specified in a request message and returns a
     * response.
     * 
     * @param message
     *            the request
     * @return the service output
     * @throws ApplicationProcessException
     *             if the process could not be executed.
     */
    IInvokeProcessServiceResponse invokeProcess(IInvokeProcessServiceMessage message)
            throws ApplicationProcessException;
}
