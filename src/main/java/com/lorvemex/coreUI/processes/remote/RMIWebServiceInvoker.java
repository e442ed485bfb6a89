package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.webService.IInvokeRemoteWebServiceRequest;
import com.lorvemex.core.webService.IWebServiceInvocationParameters;
import com.lorvemex.core.webService.IWebServiceInvoker;
import com.lorvemex.core.webService.InvokeRemoteWebServiceRequest;
import com.lorvemex.core.webService.InvokeRemoteWebServiceResponse;
import com.lorvemex.core.webService.WebServiceInvocationException;
import com.lorvemex.core.webService.epr.IRMIEndpoint;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;
import com.lorvemex.core.webService.epr.RMIEndpoint;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.webService.IWebService;
import com.lorvemex.coreUI.webService.RemoteWebServiceProxy;

import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;

/**
 * The Class RMIWebServiceInvoker.
 */
public class RMIWebServiceInvoker implements IWebServiceInvoker<Definition, IServiceEndpointReference>
{
    /**
     * Shared by all instances; failures while building the request object are logged here before
     * being rethrown.
     */
    private static Logger logger = Logger.getLogger(RMIWebServiceInvoker.class.getName());
    private static String URL_SEPERATOR = "/";

    /* (non-Javadoc)
     * @see com.lorvemex.core.webService.IWebServiceInvoker#invokeInputOnly(javax.wsdl.Definition, com.lorvemex.core.webService.epr.IServiceEndpointReference, java.lang.String, java.lang.Object[], java.lang.ClassLoader, boolean, java.lang.String)
     */
    public void invokeInputOnly(Definition wsdlDefinition,
            IServiceEndpointReference endpointReference, String messageName,
            Object[] arg, ClassLoader tempCl, boolean wrapServiceCalls,
            String namespace) throws WebServiceInvocationException
    {
    }

    /* (non-Javadoc)
     * @see com.lorvemex.core.webService.IWebServiceInvoker#invokeInputOutputSync(javax.wsdl.Definition, com.lorvemex.core.webService.epr.IServiceEndpointReference, java.lang.String, java.lang.Object[], java.lang.ClassLoader, boolean, java.lang.String)
     */
    final public Object[] invokeInputOutputSync(Definition wsdlDefinition,
            IServiceEndpointReference epr, String operation, Object[] args,
            ClassLoader cl, boolean useWrappedMessaging, String namespace)
            throws WebServiceInvocationException
    {
        // Passes no request data, a timeout of 0 and null for every transform. Each overload
        // funnels into the variant that also takes connection parameters.
        return invokeInputOutputSync(wsdlDefinition, epr, operation, args, cl, useWrappedMessaging, namespace, null,0L, null, null, null, null, null, null);
    }

    /* (non-Javadoc)
     * @see com.lorvemex.core.webService.IWebServiceInvoker#invokeInputOutputSync(javax.wsdl.Definition, com.lorvemex.core.webService.epr.IServiceEndpointReference, java.lang.String, java.lang.Object[], java.lang.ClassLoader, boolean, java.lang.String, long)
     */
    final public Object[] invokeInputOutputSync(Definition wsdlDefinition,
            IServiceEndpointReference endpointReference, String messageName,
            Object[] arg, ClassLoader tempCl, boolean wrapServiceCalls,
            String namespace, long timeoutMillis)
            throws WebServiceInvocationException
    {
        // Keeps the caller's timeout and passes null for request data and all transforms.
        return invokeInputOutputSync(wsdlDefinition, endpointReference, messageName, arg, tempCl, wrapServiceCalls, namespace, null,timeoutMillis, null, null, null, null, null, null);
    }

    /* (non-Javadoc)
     * @see com.lorvemex.core.webService.IWebServiceInvoker#invokeInputOutputSync(javax.wsdl.Definition, com.lorvemex.core.webService.epr.IServiceEndpointReference, java.lang.String, java.lang.Object[], java.lang.ClassLoader, boolean, java.lang.String, java.util.List)
     */
    final public Object[] invokeInputOutputSync(Definition wsdlDefinition,
            IServiceEndpointReference endpointReference, String messageName,
            Object[] arg, ClassLoader tempCl, boolean wrapServiceCalls,
            String namespace, List<Object> requestData)
            throws WebServiceInvocationException
    {
        // Keeps the caller's request data and passes a timeout of 0 and no transforms.
        return invokeInputOutputSync(wsdlDefinition, endpointReference, messageName, arg, tempCl, wrapServiceCalls, namespace, requestData,0L, null, null, null, null, null, null);
    }

    /* (non-Javadoc)
     * @see com.lorvemex.core.webService.IWebServiceInvoker#invokeInputOutputSync(javax.wsdl.Definition, com.lorvemex.core.webService.epr.IServiceEndpointReference, java.lang.String, java.lang.Object[], java.lang.ClassLoader, boolean, java.lang.String, java.util.List, long)
     */
    final public Object[] invokeInputOutputSync(Definition wsdlDefinition, IServiceEndpointReference endpointReference, String messageName,
            Object[] arg, ClassLoader tempCl, boolean wrapServiceCalls, String namespace, List<Object> requestData, long timeout) throws WebServiceInvocationException
    {
        // Keeps request data and timeout and passes null for all transforms.
        return invokeInputOutputSync(wsdlDefinition, endpointReference, messageName, arg, tempCl, wrapServiceCalls, namespace, requestData,timeout, null, null, null, null, null, null);
    }

    /* (non-Javadoc)
     * @see com.lorvemex.core.webService.IWebServiceInvoker#invokeInputOutputSync(javax.wsdl.Definition, com.lorvemex.core.webService.epr.IServiceEndpointReference, java.lang.String, java.lang.Object[], java.lang.ClassLoader, boolean, java.lang.String, java.util.List, long, java.lang.String, java.util.Map, java.lang.String, java.util.Map, java.lang.String, java.util.Map)
     */
    public Object[ ] invokeInputOutputSync(Definition wsdlDefinition, IServiceEndpointReference epr, 
            String currentOperation, Object[ ] argumentsObjects, ClassLoader currentThreadClassLoader, boolean wrapWebServiceCalls, String wsNamespace, 
            List<Object> requestParametersObjects, long currentTimeoutInMilliSeconds, String requestTransform, 
            Map<String, String> requestTransformParams, String responseTransform, Map<String, String> responseTransformParams, 
            String faultTransform, Map<String, String> faultTransformParams)throws WebServiceInvocationException
    {
        // Passes null connection parameters to the full variant.
        return invokeInputOutputSync(wsdlDefinition, epr, currentOperation, argumentsObjects, currentThreadClassLoader, wrapWebServiceCalls, wsNamespace, requestParametersObjects, currentTimeoutInMilliSeconds, requestTransform
                , requestTransformParams, responseTransform, responseTransformParams, faultTransform, faultTransformParams, null);

    }

    /* (non-Javadoc)
     * @see com.lorvemex.core.webService.IWebServiceInvoker#invokeInputOutputSync(javax.wsdl.Definition, com.lorvemex.core.webService.epr.IServiceEndpointReference, java.lang.String, java.lang.Object[], java.lang.ClassLoader, boolean, java.lang.String, java.util.List, long, java.lang.String, java.util.Map, java.lang.String, java.util.Map, java.lang.String, java.util.Map, java.util.List)
     */
    public Object[ ] invokeInputOutputSync(Definition wsdlDefinition, IServiceEndpointReference epr, 
            String currentOperation, Object[ ] argumentsObjects, ClassLoader currentThreadClassLoader, boolean wrapWebServiceCalls, 
            String wsNamespace, List<Object> requestParametersObjects, long currentTimeoutInMilliSeconds, 
            String requestTransform, Map<String, String> requestTransformParams, String responseTransform, Map<String, String> responseTransformParams, 
            String faultTransform, Map<String, String> faultTransformParams, List<IParameterDef> requestConnectionParameters) throws WebServiceInvocationException
    {
        return null;
    }

    /**
     * Invokes the web service with the given invocation parameters.
     */
    public Object[ ] invokeInputOutputSync(IWebServiceInvocationParameters<Definition, IServiceEndpointReference> wsInvocationParams)
            throws WebServiceInvocationException
    {
        return null;
    }

    /**
     * Do invoke.
     *
     * @param endPoint the end point
     * @param operationName the operation name
     * @param argsObjs the args objs
     * @param serviceCall whether wrapped messaging is used
     * @param requestData the request data
     * @param currentTimeoutInMilliSeconds the current timeout in milli seconds
     * @param requestTransform the request transform
     * @param requestTransformParams the request transform params
     * @param responseTransform the response transform
     * @param responseTransformParams the response transform params
     * @param faultTransform the fault transform
     * @param faultTransformParams the fault transform params
     * @param requestConnectionParameters the request connection parameters
     * @return the object[ ]
     * @throws Exception the exception
     */
    public Object[] doInvoke(IRMIEndpoint endPoint, String operationName, Object[] argsObjs, 
            boolean serviceCall, List<Object> requestData, long currentTimeoutInMilliSeconds, 
            String requestTransform, Map<String, String> requestTransformParams, 
            String responseTransform, Map<String, String> responseTransformParams, 
            String faultTransform, Map<String, String> faultTransformParams, List<IParameterDef> requestConnectionParameters) throws Exception 
    {
        // The request names the target class and operation, so the RMI binding it is sent to can
        // be a single shared one.
        IInvokeRemoteWebServiceRequest requestObject = new InvokeRemoteWebServiceRequest();

        // extract the RMI base URL and the web service class name from the endpoint URL
        String endPointURL = endPoint.getURL().substring(0, endPoint.getURL().lastIndexOf(URL_SEPERATOR));
        // The URL must contain "/". Otherwise lastIndexOf returns -1 and the substring call above
        // throws StringIndexOutOfBoundsException.
        String wsClassName = endPoint.getURL().substring(endPoint.getURL().lastIndexOf(URL_SEPERATOR)+1);
        try
        {
            requestObject.setWebServiceClassName(wsClassName);
            requestObject.setWebServiceOperationName(operationName);
            // Only the first argument is sent, and it must implement IXMLSerializable or the cast
            // throws ClassCastException. An empty array sends a request with no request object.
            if (argsObjs.length > 0)
            {
                requestObject.setWebServiceRequestObject((IXMLSerializable)argsObjs[0]);
            }
        }
        catch (PropertyValidationException e)
        {
            // The thrown UIProcessException carries only the messages, so this log entry is where
            // the validation cause is kept.
            logger.log(1000, "Exception while invoking remote web service", e);
            throw new UIProcessException("Error Running Remote Web Service Call", "Failed to initialise request object");
        }

        IRMIEndpoint rmiEndpoint = new RMIEndpoint();
        rmiEndpoint.setURL(endPointURL + URL_SEPERATOR+"RemoteWebService");

        InvokeRemoteWebServiceResponse response = invokeRMIService(rmiEndpoint, requestObject);

        // A null response gives an empty array, so callers get an array either way.
        if (response != null)
        {
            // The single element holds the response payload, not the response wrapper.
            return new Object[]{ response.getWebServiceResponse()};
        }
        else
        {
            return new Object[]{};
        }
    }
    
    /**
     *  Invokes the remote web service over RMI at the given endpoint.
     */
    protected InvokeRemoteWebServiceResponse invokeRMIService(IRMIEndpoint rmiEndpoint, IInvokeRemoteWebServiceRequest requestObject) throws Exception
    {
        // A new proxy is created for every call; none is cached between invocations.
        IWebService rmiWebServiceProxy = new RemoteWebServiceProxy(rmiEndpoint);
        // The remote result must be an InvokeRemoteWebServiceResponse, or this cast throws
        // ClassCastException.
        InvokeRemoteWebServiceResponse serviceResponse = (InvokeRemoteWebServiceResponse) rmiWebServiceProxy.invokeRemoteWebService(requestObject);
        
        return serviceResponse;
    }
}
