package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.coreUI.webService.IRemoteWebService;

import java.rmi.RemoteException;

/**
 * Remote (RMI) form of the process service.
 * <p>
 * The binding name for the process service is
 * {@value #RMI_PROCESS_SERVICE_NAME}
 * <p>
 * Requests and responses are passed as XML strings.
 */
public interface IRemoteProcessService extends IRemoteWebService {
    /**
     * The RMI name for an instance of the remote process service.
     */
    String RMI_PROCESS_SERVICE_NAME = "ProcessService";

    /**
     * Invokes the specified action request and returns a textual response.
     * 
     * @param inputXML
     *            The XML representation of the action invocation request.
     * @return a textual message response that contains an action invocation
     *         response
     * @throws ApplicationProcessException
     *             if the action invocation did not work, or the action request
     *             could not be parsed.
     * @throws RemoteException
     *             if a RMI exception occurred in communication.
     */
    String invokeAction(String inputXML) throws ApplicationProcessException, RemoteException;

    /**
     * Invokes a specified process service request.
     * 
     * @param inputXML
     *            The XML representation of the process service message.
     * @return the response as a process service response XML representation
     *         string.
     * @throws RemoteException
     *             if an RMI exception occurs.
     * @throws ApplicationProcessException
     *             if the process could not be processed.
     */
    String invokeProcess(String inputXML) throws ApplicationProcessException, RemoteException;

}
