/*
 * Exposes a local IProcessService over RMI by exchanging XML strings instead of objects. Each
 * invoke method turns the incoming XML into a request object with XMLDeserializerUtil and passes
 * it to the wrapped local service. It returns the result as XML built by XMLSerializerUtil,
 * wrapping parse and serialization failures in ApplicationProcessException. The RMI URL and the
 * monitor thread name are given to the RemoteWebServiceAdaptor base class through its overridden
 * hooks.
 */
package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IInvokeActionOutput;
import com.lorvemex.core.application.process.IInvokeActionRequest;
import com.lorvemex.core.application.process.IInvokeProcessServiceMessage;
import com.lorvemex.core.application.process.IInvokeProcessServiceResponse;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.rmi.IRegisteredRMIObject;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.processes.service.RemoteWebServiceAdaptor;

import java.rmi.RemoteException;

/**
 * The implementation of IRemoteProcessService returned
 * by getRemoteProcessServiceAdaptor
 *
 */
public class RemoteProcessServiceAdaptor extends
        RemoteWebServiceAdaptor implements IRemoteProcessService,
        IRegisteredRMIObject
{

    private static final long serialVersionUID = 1L;

    /**
     * Receives every delegated call; it stays null when the no-argument constructor is used.
     */
    private IProcessService localService = null;
    protected static final String LOCALHOST = "localhost";
    private static final String MONITOR_RMI_INSTANCE_THREAD_NAME = "Remote Process Service Manager RMI Monitor";
    public static String localProcessServiceURL = "rmi://" + LOCALHOST + ":"
        + PropertyRegistry.getRmiServerPort() + "/" + "ProcessService";

    /**
     * Constructor.
     */
    protected RemoteProcessServiceAdaptor()
    throws RemoteException
    {
        // An instance built this way has no local service, so both invoke methods fail with
        // RemoteInvocationError.
        super();
    }

    /**
     * Constructor.
     *
     * @param localService - the local service for which remote requests
     * will be invoked
     */
    protected RemoteProcessServiceAdaptor(IProcessService localService)
    throws RemoteException
    {
        super();
        this.localService = localService;
    }

    /**
     * creates an instance of RemoteProcessServiceAdaptor
     *
     * @param localService - the local service to which this remote service
     * delegates its requests
     * @return the instance of RemoteProcessServiceAdaptor
     */
    public static IRemoteProcessService getRemoteProcessServiceAdaptor(
            IProcessService localService) throws RemoteException
    {
        // Returned as the interface type; RemoteProcessServiceManager casts it back to call
        // setActive.
        return new RemoteProcessServiceAdaptor(localService);
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.remote.IRemoteProcessService#invokeAction
     * (java.lang.String)
     */
    public String invokeAction(String requestData)
    throws ApplicationProcessException, RemoteException
    {
        // Checked before parsing, so a missing delegate is reported even for malformed XML.
        if (localService == null)
        {
            throw new ApplicationProcessException(
                    "RemoteInvocationError", "Local process service is null");
        }
        try
        {
            // The cast throws ClassCastException, which is not wrapped, when the XML describes
            // some other type.
            IInvokeActionRequest request = (IInvokeActionRequest)
                    XMLDeserializerUtil.getInstance().createFromXML(requestData);
            IInvokeActionOutput response = localService.invokeAction(request);
            return XMLSerializerUtil.getInstance().getXML(response);
        }
        catch (XMLSerializationException e)
        {
            // Errors raised by the local service itself, such as the thread cap error, propagate
            // unchanged; only XML conversion failures are wrapped here.
            throw new ApplicationProcessException(e, "RemoteInvocationError",
                    "Failed to serialize remote response xml.");
        }
        catch (XMLParseException e)
        {
            throw new ApplicationProcessException(e, "RemoteInvocationError",
                    "Failed to parse remote message xml.");
        }
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.remote.IRemoteProcessService#invokeProcess
     * (java.lang.String)
     */
    public String invokeProcess(String requestData)
    throws ApplicationProcessException, RemoteException
    {
        if (localService == null)
        {
            throw new ApplicationProcessException(
                    "RemoteInvocationError", "Local process service is null");
        }
        try
        {
            IInvokeProcessServiceMessage requestObject = (IInvokeProcessServiceMessage)
                    XMLDeserializerUtil.getInstance().createFromXML(requestData);
            // Same XML round trip as invokeAction, with process request and response types.
            IInvokeProcessServiceResponse retObj = localService
                    .invokeProcess(requestObject);
            return XMLSerializerUtil.getInstance().getXML(retObj);
        }
        catch (XMLSerializationException e)
        {
            throw new ApplicationProcessException(e, "RemoteInvocationError",
                    "Failed to serialize remote response xml.");
        }
        catch (XMLParseException e)
        {
            throw new ApplicationProcessException(e, "RemoteInvocationError",
                    "Failed to parse remote message xml.");
        }
    }

    @Override
    protected void destroyInstance()
    {}


    @Override
    protected String getRMIMonitorThreadName()
    {
        return MONITOR_RMI_INSTANCE_THREAD_NAME;
    }

    @Override
    protected String getRMIURL()
    {
        // Supplies the URL built in localProcessServiceURL as the RMI binding the base class uses.
        return localProcessServiceURL;
    }
}
