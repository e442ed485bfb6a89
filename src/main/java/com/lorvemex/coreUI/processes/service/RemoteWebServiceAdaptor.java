/*
 * Exposes a local IWebService to RMI callers as XML text: invokeRemoteWebService parses the
 * incoming message into a request, passes it to the wrapped service, and serializes that service's
 * response back to XML. The inherited RMI manager gets its fixed localhost URL and monitor thread
 * name from the two protected getters. Exceptions from parsing, the service or serialization come
 * back as ApplicationProcessException with the code "RemoteInvocationError".
 */
package com.lorvemex.coreUI.processes.service;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.rmi.IRegisteredRMIObject;
import com.lorvemex.core.rmi.RegisteredRMIObjectManager;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.webService.IInvokeRemoteWebServiceRequest;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.webService.IRemoteWebService;
import com.lorvemex.coreUI.webService.IWebService;

import java.rmi.RemoteException;

public class RemoteWebServiceAdaptor extends RegisteredRMIObjectManager implements IRemoteWebService, IRegisteredRMIObject
{
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null when the no-argument constructor is used, so every invocation then fails at the
	 * null check.
	 */
	private IWebService localService = null;

	protected static final String LOCALHOST = "localhost";
	private static final String MONITOR_RMI_INSTANCE_THREAD_NAME = "Remote Web Service Manager RMI Monitor";
	public static String localProcessServiceURL = "rmi://" + LOCALHOST + ":" + PropertyRegistry.getRmiServerPort() + "/" + "RemoteWebService";

	public static IRemoteWebService getRemoteWebServiceAdaptor(IWebService service) throws RemoteException
	{
		return new RemoteWebServiceAdaptor(service);
	}

	protected RemoteWebServiceAdaptor() throws RemoteException
	{
		super();
		// do nothing
	}

	protected RemoteWebServiceAdaptor(IWebService service) throws RemoteException
	{
		super();
		this.localService = service;
	}

	/**
	 * Deserializes the request from the given XML, passes it to the local service
	 * and returns the serialized response.
	 */
	public String invokeRemoteWebService(String message) throws ApplicationProcessException, RemoteException
	{
		// If the service is null, throw an exception
		if (this.localService == null)
		{
			throw new ApplicationProcessException("RemoteInvocationError", "Local process service is null");
		}

		try
		{
			// The cast assumes the XML describes an IInvokeRemoteWebServiceRequest; any other
			// entity raises ClassCastException, which the generic catch below wraps.
			IInvokeRemoteWebServiceRequest request = (IInvokeRemoteWebServiceRequest)XMLDeserializerUtil.getInstance().createFromXML(message);

			// Serialization runs inside the same try, so a failure here goes to the
			// XMLSerializationException branch rather than the parse branch.
			return XMLSerializerUtil.getInstance().getXML(this.localService.invokeRemoteWebService(request));
		}
		catch (XMLSerializationException e)
		{
			throw new ApplicationProcessException(e, "RemoteInvocationError", "Failed to serialize remote response xml.");
		}
		catch (XMLParseException e)
		{
			throw new ApplicationProcessException(e, "RemoteInvocationError", "Failed to parse remote message xml.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new ApplicationProcessException(e, "RemoteInvocationError");
		}
	}

	protected void destroyInstance() {
	}

	protected String getRMIMonitorThreadName()
	{
		return MONITOR_RMI_INSTANCE_THREAD_NAME;
	}

	protected String getRMIURL()
	{
		return localProcessServiceURL;
	}
}
