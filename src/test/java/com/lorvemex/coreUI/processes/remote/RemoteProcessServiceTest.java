/*
 * Checks that an action can be invoked through the RMI-backed process service. setUp() registers
 * the RMI endpoint, invoke request, remote response and action output entities and checks the RMI
 * registry; the test then starts the remote process service, points a RemoteProcessServiceProxy at
 * its URL and invokes a UINullAction with empty process data. The test passes when no exception is
 * thrown.
 */
package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.AbstractTest;
import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IInvokeActionRequest;
import com.lorvemex.core.application.process.InvokeActionOutput;
import com.lorvemex.core.application.process.InvokeActionRequest;
import com.lorvemex.core.utilities.CoreTestHelper;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.RegistryFunctions;
import com.lorvemex.core.webService.InvokeRemoteWebServiceResponse;
import com.lorvemex.core.webService.epr.IRMIEndpoint;
import com.lorvemex.core.webService.epr.RMIEndpoint;
import com.lorvemex.coreUI.actions.UINullAction;

import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;

/**
 *Testing for remote proxies.
 * 
 */

public class RemoteProcessServiceTest extends AbstractTest {
       
    /** URL separator. */
    private static final String URL_SEPARATOR = "/";
    
 
    
    /* (non-Javadoc)
     * @see com.lorvemex.core.AbstractTest#setUp()
     */
    @BeforeTest(alwaysRun=true)
    @Override
    protected void setUp() throws Exception {
        super.setUp();        
        // These entity registrations let the endpoint, request and response objects pass through
        // the XML layer.
        CoreTestHelper.registerEntity(RMIEndpoint.ENTITY_QNAME, RMIEndpoint.class);
        CoreTestHelper.registerEntity(InvokeActionRequest.ENTITY_QNAME, InvokeActionRequest.class);
        CoreTestHelper.registerEntity(InvokeRemoteWebServiceResponse.ENTITY_QNAME, InvokeRemoteWebServiceResponse.class);
        CoreTestHelper.registerEntity(InvokeActionOutput.ENTITY_QNAME, InvokeActionOutput.class);
        RegistryFunctions.checkRMIRegistry();
    }
    

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.core.AbstractTest#tearDown()
     */
    @AfterTest(alwaysRun=true)
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testRemoteProcess() {
        try {
            
            final IApplicationProcessData inputData =new ApplicationProcessData();
            final IRemoteProcessServiceManager manager = new RemoteProcessServiceManager();
            // The service is started before the proxy is built, so the registry entry exists when
            // the proxy looks it up.
            manager.startRemoteProcessService(1);
            //prepare the endpoint
            final IRMIEndpoint endpoint = new RMIEndpoint();
            endpoint.setURL("rmi://" + "localhost:" + PropertyRegistry.getRmiServerPort() + URL_SEPARATOR + 
                    "ProcessService");
            final IProcessService processService = new RemoteProcessServiceProxy(endpoint);            
            // Lists the registry contents to show what is bound before the call.
            RegistryFunctions.showRegistryEntries();
            //dummy action
            final IInvokeActionRequest request = new InvokeActionRequest();
            // sample action name is used NullAction
            request.setActionClassName(UINullAction.class.getName());
            request.setInputData(inputData);            
            // The result is not checked; only a thrown exception fails the test.
            processService.invokeAction(request);
            
        } catch (final Exception e) {
            e.printStackTrace();
            // Any exception, from startup or the call, is printed and then fails the test.
            fail(e);
        }
    }
   
}
