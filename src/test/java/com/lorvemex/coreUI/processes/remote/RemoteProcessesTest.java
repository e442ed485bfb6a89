package com.lorvemex.coreUI.processes.remote;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IInvokeProcessServiceResponse;
import com.lorvemex.core.application.process.InvokeProcessServiceMessage;
import com.lorvemex.core.webService.InvokeRemoteWebServiceRequest;
import com.lorvemex.core.webService.epr.RMIEndpoint;

import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.actions.service.InvokeActionService;
import com.lorvemex.coreUI.console.ConsoleRun;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.service.InvokeProcessService;
import com.lorvemex.coreUI.web.WebTestServer;
import com.lorvemex.coreUI.webService.RemoteWebServiceProxy;

import java.net.ServerSocket;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The console program runs Test/Remote, which runs an action and a process remotely over
 * SOAP (the action and process services of the web application, run on a free port) and, after
 * starting the RMI process service manager on a free local port, over RMI.
 */
public class RemoteProcessesTest
{
	private String services;

	private int rmiPort;

	@BeforeClass
	public void prepare() throws Exception
	{
		ConsoleRun.prepare();
		try (ServerSocket socket = new ServerSocket(0))
		{
			rmiPort = socket.getLocalPort();
		}
		// the RMI registry and the process service's URL take the port from this setting
		PropertyRegistry.getCoreConfigs().setProperty("Common.RMIServerPort", String.valueOf(rmiPort));
		services = WebTestServer.start() + "/axis2/services/";
	}

	@Test
	public void actionsAndProcessesRunOverSoapAndRmi() throws Exception
	{
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Remote", "-processData",
				"lorvemex.test.ActionServiceUrl=" + services + "InvokeActionService"
						+ ",lorvemex.test.ProcessServiceUrl=" + services + "InvokeProcessService"
						+ ",lorvemex.test.RmiUrl=rmi://localhost:" + rmiPort + "/ProcessService");
		String log = run.getLogLines().toString();
		assertTrue(run.logged("soap action: run over soap"), log);
		assertTrue(run.logged("invoke web service: Success"), log);
		assertTrue(run.logged("soap process: hello soap"), log);
		assertTrue(run.logged("rmi action: run over rmi"), log);
		assertTrue(run.logged("rmi process: hello rmi"), log);
	}

	/**
	 * The RMI remote web service manager runs an operation of a remote web service class (here
	 * the process service running Test/RemoteWork, deployed by the run above); a class that is no
	 * remote web service is refused.
	 */
	@Test(dependsOnMethods = "actionsAndProcessesRunOverSoapAndRmi")
	public void remoteWebServiceManagerRunsWebServiceClassesOverRmi() throws Exception
	{
		IApplicationProcessData managerData = new ApplicationProcessData();
		managerData.setData(new ApplicationProcessDataType("lorvemex.coreUI.NumberOfThreads", Integer.class.getName()), 1);
		new StartRMIRemoteWebServiceManagerAction().execute(managerData, managerData);
		try
		{
			RMIEndpoint endpoint = new RMIEndpoint();
			endpoint.setURL("rmi://localhost:" + rmiPort + "/RemoteWebService");
			RemoteWebServiceProxy proxy = new RemoteWebServiceProxy(endpoint);

			InvokeProcessServiceMessage message = new InvokeProcessServiceMessage();
			message.setProcessId("Test/RemoteWork");
			message.getInputData().setData(new ApplicationProcessDataType("lorvemex.test.Name", String.class.getName()), "web service");
			InvokeRemoteWebServiceRequest request = new InvokeRemoteWebServiceRequest();
			request.setWebServiceClassName(InvokeProcessService.class.getName());
			request.setWebServiceOperationName("execute");
			request.setWebServiceRequestObject(message);
			IInvokeProcessServiceResponse response = (IInvokeProcessServiceResponse) proxy.invokeRemoteWebService(request).getWebServiceResponse();
			assertEquals(response.getOutputData().getData("lorvemex.test.Reply"), "hello web service");

			request.setWebServiceClassName(InvokeActionService.class.getName());
			ApplicationProcessException refused = expectThrows(ApplicationProcessException.class, () -> proxy.invokeRemoteWebService(request));
			String reason = ((ApplicationProcessException) refused.getCause().getCause()).getDescription();
			assertTrue(reason.endsWith("is not a remote web service"), reason);
		}
		finally
		{
			new StopRMIRemoteWebServiceManagerAction().execute(managerData, managerData);
		}
	}

	/**
	 * Without a number of threads the RMI process and web service managers start with one thread.
	 */
	@Test
	public void serviceManagersStartWithoutANumberOfThreads() throws Exception
	{
		IApplicationProcessData managerData = new ApplicationProcessData();
		assertEquals(new StartRMIProcessServiceManagerAction().execute(managerData, managerData), CoreUIOutcomes.SUCCESS_OUTCOME);
		new StopRMIProcessServiceManagerAction().execute(managerData, managerData);
		assertEquals(new StartRMIRemoteWebServiceManagerAction().execute(managerData, managerData), CoreUIOutcomes.SUCCESS_OUTCOME);
		new StopRMIRemoteWebServiceManagerAction().execute(managerData, managerData);
	}

	/**
	 * A process the web application does not hold: the process service's error comes back.
	 */
	@Test
	public void anUnknownProcessComesBackAsTheServicesError() throws Exception
	{
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/CallWebExample", "-processData",
				"lorvemex.test.ActionServiceUrl=" + services + "InvokeActionService,lorvemex.test.ProcessServiceUrl=" + services
						+ "InvokeProcessService,lorvemex.coreUI.ExecuteProcessId=Test/NoSuchProcess");
		String log = run.getLogLines().toString();
		assertTrue(run.logged("web service error: com.lorvemex.coreUI.processes.UIProcessNotFoundException"), log);
		assertTrue(run.logged("'Test/NoSuchProcess'"), log);
	}

	/**
	 * The fallback options of an action to be run remotely: with no endpoint (NO_ENDPOINT_FOUND)
	 * and with an endpoint nothing answers at (CANNOT_CONNECT) it runs here.
	 */
	@Test
	public void fallbackOptionsRunTheActionHere() throws Exception
	{
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0))
		{
			closedPort = socket.getLocalPort();
		}
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/RemoteFallback", "-processData",
				"lorvemex.test.ClosedUrl=http://localhost:" + closedPort + "/axis2/services/InvokeActionService");
		String log = run.getLogLines().toString();
		assertTrue(run.logged("no endpoint: ran here"), log);
		assertTrue(run.logged("cannot connect: ran here too"), log);
	}
}
