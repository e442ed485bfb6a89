package com.lorvemex.coreUI.webService;

import com.lorvemex.core.AbstractTest;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.CoreTestHelper;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.RegistryFunctions;
import com.lorvemex.core.webService.IInvokeRemoteWebServiceRequest;
import com.lorvemex.core.webService.IInvokeRemoteWebServiceResponse;
import com.lorvemex.core.webService.InvokeRemoteWebServiceRequest;
import com.lorvemex.core.webService.InvokeRemoteWebServiceResponse;
import com.lorvemex.core.webService.epr.IRMIEndpoint;
import com.lorvemex.core.webService.epr.RMIEndpoint;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.processes.service.IRemoteWebServiceManager;
import com.lorvemex.coreUI.processes.service.RemoteWebServiceManager;

import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;

/**
 * This class tests invoking a web service remotely over RMI.
 *
 */
public class RemoteWebServiceTest extends AbstractTest
{
    private static final String  URL_SEPARATOR                 = "/";

    /**
     * Operation to invoke in the web service
     */
    public static final String   WEB_SERVICE_OPERATION_NAME     = "mockWebServiceOperation";

    /**
     * class name of web service
     */
    public static final String   WEB_SERVICE_CLASS_NAME     = "com.lorvemex.coreUI.webService.MockWebService";

    /**
     * Set the test up.
     *
     * @throws Exception
     *             when there are problems
     */
    @BeforeTest(alwaysRun = true)
    @Override
    protected void setUp() throws Exception
    {
        super.setUp();

        // Each entity is registered under its qualified name before any test builds or serializes
        // one.
        CoreTestHelper.registerEntity(RMIEndpoint.ENTITY_QNAME, RMIEndpoint.class);
        CoreTestHelper.registerEntity(InvokeRemoteWebServiceRequest.ENTITY_QNAME, InvokeRemoteWebServiceRequest.class);
        CoreTestHelper.registerEntity(InvokeRemoteWebServiceResponse.ENTITY_QNAME, InvokeRemoteWebServiceResponse.class);
        
        CoreTestHelper.registerJAXBClassDef(new Class[]
        {
            MockWebServiceRequest.class,
            MockWebServiceResponse.class
        });

        // make sure the rmi registry is available
        RegistryFunctions.checkRMIRegistry();
    }

    /**
     * @throws Exception
     */
   @AfterTest(alwaysRun = true)
   @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();

    }

   /**
    * Test cases.
    */
   public void testInvokeWebService()
   {
       try
       {

           // setup the request
           final IInvokeRemoteWebServiceRequest request = initInvokeRemoteWebServiceRequest(WEB_SERVICE_CLASS_NAME,
                   WEB_SERVICE_OPERATION_NAME, new MockWebServiceRequest());

           final IRemoteWebServiceManager manager = new RemoteWebServiceManager();
           // Starts the service before the proxy is created, so the endpoint below has something
           // to connect to.
           manager.startRemoteWebService(1);

           final IRMIEndpoint endpoint = new RMIEndpoint();
           // Both tests build this same URL from the configured RMI port and the name
           // RemoteWebService, so a change to the name has to be made in both.
           endpoint.setURL("rmi://localhost:" + PropertyRegistry.getRmiServerPort() + URL_SEPARATOR + "RemoteWebService");
           final IWebService webService = new RemoteWebServiceProxy(endpoint);

           RegistryFunctions.showRegistryEntries();

           assertNotNull(XMLSerializerUtil.getInstance().getXML(request));

           // invoke the web service
           final Object obj = webService.invokeRemoteWebService(request);
           assertTrue(obj instanceof IInvokeRemoteWebServiceResponse);

           final IInvokeRemoteWebServiceResponse response = (IInvokeRemoteWebServiceResponse) obj;
           assertNotNull(XMLSerializerUtil.getInstance().getXML(response));

           assertTrue(response.getWebServiceResponse() instanceof IMockWebServiceResponse);


       }
       catch (Exception e)
       {
           // Any exception, such as a failed lookup or invocation, is printed and then turned into
           // a test failure.
           e.printStackTrace();
           fail(e);
       }
   }

   /**
    * A manager that is stopped and started again serves again.
    */
   public void testAStoppedServiceServesAgainOnceStarted() throws Exception
   {
       final IRemoteWebServiceManager manager = new RemoteWebServiceManager();
       // Starts, stops and starts again before invoking, so the call exercises a restarted manager
       // rather than a first start.
       manager.startRemoteWebService(1);
       manager.stopRemoteWebService();
       manager.startRemoteWebService(1);
       try
       {
           final IRMIEndpoint endpoint = new RMIEndpoint();
           endpoint.setURL("rmi://localhost:" + PropertyRegistry.getRmiServerPort() + URL_SEPARATOR + "RemoteWebService");
           final Object obj = new RemoteWebServiceProxy(endpoint).invokeRemoteWebService(initInvokeRemoteWebServiceRequest(
                   WEB_SERVICE_CLASS_NAME, WEB_SERVICE_OPERATION_NAME, new MockWebServiceRequest()));
           // The cast has no instanceof guard, so a reply of another type ends the test with a
           // ClassCastException.
           assertTrue(((IInvokeRemoteWebServiceResponse) obj).getWebServiceResponse() instanceof IMockWebServiceResponse);
       }
       finally
       {
           // Stops the service even when the invocation or an assertion throws, so it does not
           // stay running for later tests.
           manager.stopRemoteWebService();
       }
   }

   /**
    * Packs the class name, the operation name and the payload into one request object. The setters
    * may throw PropertyValidationException, which the callers pass on or catch.
    */
   private IInvokeRemoteWebServiceRequest initInvokeRemoteWebServiceRequest(String webServiceClassName, String webServiceOperationName, IXMLSerializable webServiceRequestObject)
            throws PropertyValidationException
   {
       IInvokeRemoteWebServiceRequest request = new InvokeRemoteWebServiceRequest();
       request.setWebServiceClassName(webServiceClassName);
       request.setWebServiceOperationName(webServiceOperationName);
       request.setWebServiceRequestObject(webServiceRequestObject);
       return request;
    }

}
