/*
 * Declares an RMI remote interface that takes an XML request as a string and returns a string
 * result.
 */
package com.lorvemex.coreUI.webService;

import com.lorvemex.core.application.process.ApplicationProcessException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IRemoteWebService extends Remote 
{
    /**
     * Interface fields are implicitly final, so this binding name is a fixed constant.
     */
    public static String RMI_WEB_SERVICE_NAME = "RemoteWebService";
    
    /**
     * Callers must handle RemoteException for transport failures as well as the application's own
     * failure.
     */
    public String invokeRemoteWebService(String xmlRequest) throws ApplicationProcessException, RemoteException;
}
