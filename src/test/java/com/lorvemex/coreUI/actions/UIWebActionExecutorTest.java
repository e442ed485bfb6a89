/*
 * Tests UIWebActionExecutor, which runs an action definition through a SOAP action service, and
 * also calls InvokeActionService directly. setUp registers packages and maps the definition's
 * local service URL prefix onto the base URL that WebTestServer.start returns. One test checks
 * that a call to a port nothing listens on fails well within its 30-second timeout. Another opens
 * a data access session and checks that it stays the current session after the service runs the
 * action under two session-management types.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.webService.epr.ISoapHttpEndpoint;
import com.lorvemex.core.webService.epr.SoapHttpEndpoint;
import com.lorvemex.coreUI.actions.service.InvokeActionService;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUICallWebServiceActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIWebServiceActionDef;
import com.lorvemex.coreUI.processes.definitions.UICallWebServiceActionDef;
import com.lorvemex.coreUI.web.WebTestServer;

import java.net.ServerSocket;

import javax.xml.namespace.QName;

import junit.framework.TestCase;

/**
 * Runs UINullAction through UIWebActionExecutor against the SOAP service InvokeActionService of the
 * web application; the test passes only if that call raises nothing.
 */
public class UIWebActionExecutorTest extends TestCase
{
	@Override
	protected void setUp() throws Exception 
	{
		super.setUp();
		// Runs before any test builds a definition or an executor, once per test because setUp
		// runs before each test method.
		PackageDeployerUtil.registerPackages();
		// The service at localhost:8080 that the definition names is the web application's, run on
		// a free port.
		PropertyRegistry.getCoreConfigs().setProperty("WebService.UrlMap",
			"http://localhost:8080/axis2/services=" + WebTestServer.start() + "/axis2/services");
	}

	@Override
	protected void tearDown() throws Exception 
	{
		super.tearDown();
	}

	public void testExecute()
	{
		try
		{
			IApplicationProcessData inputData = new ApplicationProcessData();
			IApplicationProcessData outputData = new ApplicationProcessData();
			
			IUIActionExecutor executor = new UIWebActionExecutor();
			// Action and definition are both set before execute. The definition's service location
			// and the endpoint built below name the same local URL, which starts with the prefix
			// mapped in setUp.
			executor.setAction(new UINullAction());
			executor.setDefinition(createActionDefinition());
			
			ISoapHttpEndpoint epr = new SoapHttpEndpoint();
			epr.setPortName("SOAPPort");
			epr.setServiceName(new QName("http://www.vendor.example/coreUI/service", "InvokeActionService"));
			epr.setUrl("http://localhost:8080/axis2/services/InvokeActionService");

			inputData.setData(CoreUIDataTypes.ENDPOINT_REFERENCE_DATA, epr);
			
			executor.execute(inputData, outputData);
		} 
		catch (Throwable t)
		{
			// Catching Throwable also swallows assertion errors, so any failure is reported as
			// "Should not error." after its trace.
			t.printStackTrace();
			fail("Should not error.");
		}
	}

	/**
	 * A timed call whose endpoint nothing answers at fails at once, not when the timeout ends.
	 */
	public void testATimedCallThatFailsAtOnceIsNotHeldTillTheTimeout() throws Exception
	{
		int closedPort;
		// Binding port 0 lets the operating system pick a free port; closing the socket at the end
		// of the try leaves a port that nothing listens on right afterwards.
		try (ServerSocket socket = new ServerSocket(0))
		{
			closedPort = socket.getLocalPort();
		}
		IApplicationProcessData inputData = new ApplicationProcessData();
		IUIActionExecutor executor = new UIWebActionExecutor();
		executor.setAction(new UINullAction());
		IUICallWebServiceActionDef actionDef = (IUICallWebServiceActionDef) createActionDefinition();
		// Overrides the CANNOT_CONNECT fallback that createActionDefinition sets, because this
		// test expects execute to throw UIProcessException.
		actionDef.setFallbackOption(IUIWebServiceActionDef.FallbackOptions.NONE);
		executor.setDefinition(actionDef);

		ISoapHttpEndpoint epr = new SoapHttpEndpoint();
		epr.setPortName("SOAPPort");
		epr.setServiceName(new QName("http://www.vendor.example/coreUI/service", "InvokeActionService"));
		epr.setUrl("http://localhost:" + closedPort + "/axis2/services/InvokeActionService");
		// Stored under EXECUTION_ENDPOINT_REFERENCE_DATA, not the ENDPOINT_REFERENCE_DATA key that
		// testExecute uses.
		inputData.setData(CoreUIDataTypes.EXECUTION_ENDPOINT_REFERENCE_DATA, epr);
		// 30 seconds against the 20000 ms bound below: a call held until this timeout takes at
		// least 30000 ms and fails the assertion, while one that fails when the connection is
		// refused stays well under it.
		inputData.setData(CoreUIDataTypes.TIMEOUT_SECS, 30);

		long start = System.currentTimeMillis();
		try
		{
			executor.execute(inputData, new ApplicationProcessData());
			// fail throws AssertionFailedError, which is not a UIProcessException, so reaching
			// this line fails the test instead of being caught below.
			fail("Should not reach the closed port.");
		}
		catch (UIProcessException e)
		{
			long elapsed = System.currentTimeMillis() - start;
			assertTrue("failed after " + elapsed + " ms", elapsed < 20000);
		}
	}

	/**
	 * The action service runs an action that needs the current session, or one only if none is
	 * current, in the caller's session, which stays current.
	 */
	public void testTheServiceRunsTheActionInTheCallersSession() throws Exception
	{
		IUIActionDef actionDef = createActionDefinition();
		// try-with-resources closes the session after both calls. assertSame compares identity, so
		// the test fails if the service leaves a different session current.
		try (IDataAccessSession session = DataAccessContext.openSession())
		{
			new InvokeActionService().invokeAction(actionDef, new ApplicationProcessData());
			assertSame(session, DataAccessContext.getCurrentSession());
			// Switches from the NEEDS_CURRENT_SESSION type set by createActionDefinition to
			// MAKE_SESSION_IF_NO_CURRENT; with a session already open, the same one must still be
			// current afterwards.
			actionDef.getMetaData().setDataSessionManagementType(DataSessionManagementType.MAKE_SESSION_IF_NO_CURRENT);
			new InvokeActionService().invokeAction(actionDef, new ApplicationProcessData());
			assertSame(session, DataAccessContext.getCurrentSession());
		}
	}

	/**
	 * Not an override, since this class extends TestCase directly. The timed and session tests
	 * change fields on the returned definition, and a rejected property is only printed, leaving a
	 * partly set definition.
	 */
	protected IUIActionDef createActionDefinition() 
	{
		IUICallWebServiceActionDef actionDef = new UICallWebServiceActionDef();
		
		try 
		{
			actionDef.setActionID("Test");
			actionDef.setFallbackOption(IUIWebServiceActionDef.FallbackOptions.CANNOT_CONNECT);
			actionDef.setClassName(UINullAction.class.getName());
			actionDef.getMetaData().setDataSessionManagementType(DataSessionManagementType.NEEDS_CURRENT_SESSION);
			
			// Packs port name, URL, namespace and service name into one string; these match the
			// endpoint values built in testExecute.
			actionDef.setServiceLocationUrl("soap-http://portName=SOAPPort;url=http://localhost:8080/axis2/services/InvokeActionService;namespace=http://www.vendor.example/coreUI/service;urn=InvokeActionService");
			
		} catch (PropertyValidationException e) {
			e.printStackTrace();
		}
		
		return actionDef;
	}

}
