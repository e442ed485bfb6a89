/*
 * Adapts a remote process service to IProcessService by sending each request as XML text and
 * turning the XML reply back into a typed object. The constructor lets the superclass set up the
 * connection for the endpoint, and keeps the remote handle only if one was made. Both invoke
 * methods serialise the message, call the matching remote method, then deserialise and cast the
 * reply. Any failure in that round trip, and a missing handle, surfaces as
 * ApplicationProcessException with code "RemoteInvocationError".
 */
package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IInvokeActionOutput;
import com.lorvemex.core.application.process.IInvokeActionRequest;
import com.lorvemex.core.application.process.IInvokeProcessServiceMessage;
import com.lorvemex.core.application.process.IInvokeProcessServiceResponse;
import com.lorvemex.core.webService.epr.IRMIEndpoint;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.webService.RemoteWebServiceProxy;

public class RemoteProcessServiceProxy extends RemoteWebServiceProxy implements IProcessService
{
    private static final long serialVersionUID = 1L;

    // created by super when it is remote.
    private IRemoteProcessService remoteService = null;
    
    /**
     * Constructor.
     * @param endpoint the remote endpoint
     * @throws ApplicationProcessException 
     */
    public RemoteProcessServiceProxy(IRMIEndpoint endpoint) throws ApplicationProcessException
    {
        super(endpoint);
        
        // The superclass may leave its remote service null; remoteService then stays null, and
        // every later call ends in the exception at the bottom of the invoke methods rather than a
        // NullPointerException.
        if (super.getRemoteService() != null)
            remoteService = (IRemoteProcessService)super.getRemoteService();
        return;
    }
    
    public IInvokeActionOutput invokeAction(IInvokeActionRequest message) throws ApplicationProcessException
    {
        if (remoteService != null)
        {
            try 
            {
                // serialise outbound object
                String responseXML = remoteService.invokeAction(XMLSerializerUtil.getInstance().getXML(message));
                
                // deserialize response
                return (IInvokeActionOutput)XMLDeserializerUtil.getInstance().createFromXML(responseXML);
            }
            catch (Exception e)
            {
                // Covers serialisation, the remote call and deserialisation alike, including a
                // ClassCastException when the reply XML builds another type; the cause is kept.
                throw new ApplicationProcessException(e, "RemoteInvocationError", "Failed to invoke remote action.");
            }
        }
        
        // Reached only when the constructor obtained no remote handle.
        throw new ApplicationProcessException("RemoteInvocationError", "Remote process service is null.");
    }

    /**
     * Same round trip as invokeAction, but for process messages and their responses.
     */
    public IInvokeProcessServiceResponse invokeProcess(IInvokeProcessServiceMessage message) throws ApplicationProcessException
    {
        if (remoteService != null)
        {
            try 
            {
                // serialise outbound object
                String responseXML = remoteService.invokeProcess(XMLSerializerUtil.getInstance().getXML(message));
                
                // deserialize response
                return (IInvokeProcessServiceResponse)XMLDeserializerUtil.getInstance().createFromXML(responseXML);
            }
            catch (Exception e)
            {
                throw new ApplicationProcessException(e, "RemoteInvocationError", "Failed to invoke remote process.");
            }
        }
        
        throw new ApplicationProcessException("RemoteInvocationError", "Remote process service is null.");
    }

}
