/*
 * Client proxy that forwards web service calls to a remote object found through Java RMI. The
 * constructor looks up the endpoint's URL once and keeps the stub it gets. invokeRemoteWebService
 * serializes the request to XML, sends the text to the stub, and turns the XML reply back into a
 * response object. Lookup, validation and remote-call failures all surface as
 * ApplicationProcessException with the "RemoteInvocationError" code.
 */
package com.lorvemex.coreUI.webService;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.webService.IInvokeRemoteWebServiceRequest;
import com.lorvemex.core.webService.IInvokeRemoteWebServiceResponse;
import com.lorvemex.core.webService.epr.IRMIEndpoint;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import java.rmi.Naming;

public class RemoteWebServiceProxy implements IWebService
{
  private static final long serialVersionUID = 1L;
  private IRemoteWebService remoteService = null;

	public RemoteWebServiceProxy(IRMIEndpoint endpoint) throws ApplicationProcessException
	{
    String remoteServiceURL = endpoint.getURL();

		try
		{
      // Any lookup exception, such as an unbound name or an unreachable registry, aborts
      // construction.
      remoteService = (IRemoteWebService) Naming.lookup(remoteServiceURL);
		}
		catch (Exception e)
		{
      e.printStackTrace();
      throw new ApplicationProcessException(e, "RemoteInvocationError", "Could not find remote service for " + remoteServiceURL);
		}
	}

  public IRemoteWebService getRemoteService()
  {
    return remoteService;
  }

  public IInvokeRemoteWebServiceResponse invokeRemoteWebService(IInvokeRemoteWebServiceRequest message) throws ApplicationProcessException
  {
    if (remoteService != null)
    {
      // Only the message itself and its class and operation names are checked here. Other fields
      // go to the remote side unchecked.
      if ((message == null) || (message.getWebServiceClassName() == null) || (message.getWebServiceOperationName() == null))
      {
        throw new ApplicationProcessException("RemoteInvocationError", "Remote service message contains null or empty data data.");
      }
      else
      {
        try
        {
          // The cast requires the reply to deserialize to a response type. A ClassCastException,
          // like any remote or XML error, is wrapped below.
          String responseXML = remoteService.invokeRemoteWebService(XMLSerializerUtil.getInstance().getXML(message));
          return (IInvokeRemoteWebServiceResponse) XMLDeserializerUtil.getInstance().createFromXML(responseXML);
        }
        catch (Exception e)
        {
          throw new ApplicationProcessException(e, "RemoteInvocationError", "Failed to invoke remote process.");
        }
      }
    }
    else
    {
      throw new ApplicationProcessException("RemoteInvocationError", "Remote service is null.");
    }
  }

}
