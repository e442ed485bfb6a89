package com.lorvemex.coreUI.services;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;

import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.services.ServiceDescription;
import com.lorvemex.core.services.definitions.ServiceDefinition;
import com.lorvemex.core.services.managers.ServiceManager;
import com.lorvemex.core.services.types.ServiceType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.actions.PauseServiceAction;
import com.lorvemex.coreUI.actions.ResumeServiceAction;
import com.lorvemex.coreUI.actions.StopServiceAction;
import com.lorvemex.coreUI.console.ConsoleRun;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The console program runs Test/Services, which makes a background service (a
 * BackgroundServiceView running Test/ServiceWorker) and controls it through the service actions;
 * and, with a service device type set, the program's ServicesLauncher starts the services
 * defined in the database for its context.
 */
public class ServicesProcessTest
{
	@BeforeClass
	public void prepare() throws Exception
	{
		// Readies the console program once, before any test starts a run.
		ConsoleRun.prepare();
	}

	@Test
	public void serviceActionsControlABackgroundService() throws Exception
	{
		// Each expected line names the service, its type and definition, and its state after each
		// control step.
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Services");
		String log = run.getLogLines().toString();
		assertTrue(run.logged("running: [Service-1 (Test.Worker, Worker): RUNNING], activity Worker ready"), log);
		assertTrue(run.logged("paused: [Service-1 (Test.Worker, Worker): PAUSED]"), log);
		assertTrue(run.logged("after stop: [Service-1 (Test.Worker, Worker): STOPPED]"), log);
	}

	/**
	 * The unchecked casts let save take a ServiceDefinition on a server typed only with wildcards.
	 */
	@SuppressWarnings("unchecked")
	@Test(dependsOnMethods = "serviceActionsControlABackgroundService")
	public void launcherStartsTheServicesDefinedForTheContext() throws Exception
	{
		// Set up before the saves below, which go through the entity servers.
		InMemoryJNDIInitialiser.init();
		// the deployment context of the console program
		String context = "Lorvemex Console Application";
		// The type is registered under the console program's context, so that program's launcher
		// picks it up.
		EntityServerProxy.getServer(ServiceType.ENTITY_QNAME).save(new ServiceType("Test.Launched", context, "Process", "Test/ServiceWorker"));
		// Two definitions share one type. The one for TestDevice should start, and the one for
		// OtherDevice must not.
		IServer<?, ?> definitions = EntityServerProxy.getServer(ServiceDefinition.ENTITY_QNAME);
		((IServer<?, ServiceDefinition>) definitions).save(new ServiceDefinition("Launched", "Test.Launched", "Launched worker", "TestDevice", null, true));
		((IServer<?, ServiceDefinition>) definitions).save(new ServiceDefinition("OtherDevice", "Test.Launched", "Not for this device", "OtherDevice", null, true));
		// Makes this run act as a TestDevice, so only the definition for that device is started.
		PropertyRegistry.getCoreConfigs().setProperty("Common.ServiceDeviceType", "TestDevice");
		try
		{
			ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Services");
			String log = run.getLogLines().toString();
			assertTrue(run.logged("(Test.Launched, Launched worker): RUNNING"), log);
			assertTrue(!run.logged("Not for this device"), log);
		}
		finally
		{
			// Cleared in finally, so later tests see no service device type even when an assert
			// fails.
			PropertyRegistry.getCoreConfigs().setProperty("Common.ServiceDeviceType", null);
		}
	}

	/**
	 * The service control actions find their service by id or by definition type; one that names
	 * neither is refused, and one that names no running service gives Fail.
	 */
	@Test(dependsOnMethods = "launcherStartsTheServicesDefinedForTheContext")
	public void serviceControlFindsServicesByIdOrType() throws Exception
	{
		// Neither a service id nor a definition id is set, so the action throws rather than giving
		// an outcome.
		expectThrows(UIProcessException.class, () -> new StopServiceAction().execute(new ApplicationProcessData(), new ApplicationProcessData()));

		IApplicationProcessData unknown = new ApplicationProcessData();
		unknown.setData(CoreUIDataTypes.SERVICE_ID, "NoSuchService");
		assertEquals(new StopServiceAction().execute(unknown, new ApplicationProcessData()).getName(), "Fail");

		IApplicationProcessData byType = new ApplicationProcessData();
		byType.setData(CoreUIDataTypes.SERVICE_DEFINITION_ID, "Test.Launched");
		// By type, the action reaches the service the launcher started in the previous test, which
		// is why this test depends on it.
		assertEquals(new PauseServiceAction().execute(byType, new ApplicationProcessData()).getName(), "Success");
		// The request takes effect only when the service next checks, so the status is polled
		// rather than read once.
		assertEquals(status("Test.Launched", "PAUSED"), "PAUSED");
		assertEquals(new ResumeServiceAction().execute(byType, new ApplicationProcessData()).getName(), "Success");
		assertEquals(status("Test.Launched", "RUNNING"), "RUNNING");
	}

	/**
	 * The status of the service of the type once it is the one awaited (its process acts on a
	 * request when it next checks), or after five seconds.
	 */
	private static String status(String type, String awaited) throws Exception
	{
		String status = null;
		// Stops early once the awaited status is seen. Otherwise it returns the last status found,
		// or null if no service has the type.
		for (int i = 0; i < 50 && !awaited.equals(status); i++)
		{
			Thread.sleep(100);
			for (ServiceDescription description : ServiceManager.getInstance().getServiceDescriptions())
			{
				// If several services share the type, the last one listed decides the status.
				if (type.equals(description.type))
				{
					status = description.status;
				}
			}
		}
		return status;
	}
}
