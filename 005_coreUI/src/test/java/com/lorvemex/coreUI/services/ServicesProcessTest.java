package com.lorvemex.coreUI.services;

import static org.testng.Assert.assertTrue;

import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.services.definitions.ServiceDefinition;
import com.lorvemex.core.services.types.ServiceType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.console.ConsoleRun;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Job 13: the console program runs Test/Services, which makes a background service (a
 * BackgroundServiceView running Test/ServiceWorker) and controls it through the service actions;
 * and, with a service device type set, the program's ServicesLauncher starts the services
 * defined in the database for its context.
 */
public class ServicesProcessTest
{
	@BeforeClass
	public void prepare() throws Exception
	{
		ConsoleRun.prepare();
	}

	@Test
	public void serviceActionsControlABackgroundService() throws Exception
	{
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Services");
		String log = run.getLogLines().toString();
		assertTrue(run.logged("running: [Service-1 (Test.Worker, Worker): RUNNING], activity Worker ready"), log);
		assertTrue(run.logged("paused: [Service-1 (Test.Worker, Worker): PAUSED]"), log);
		assertTrue(run.logged("after stop: [Service-1 (Test.Worker, Worker): STOPPED]"), log);
	}

	@SuppressWarnings("unchecked")
	@Test(dependsOnMethods = "serviceActionsControlABackgroundService")
	public void launcherStartsTheServicesDefinedForTheContext() throws Exception
	{
		InMemoryJNDIInitialiser.init();
		// the deployment context of the console program
		String context = "Lorvemex Console Application";
		EntityServerProxy.getServer(ServiceType.ENTITY_QNAME).save(new ServiceType("Test.Launched", context, "Process", "Test/ServiceWorker"));
		IServer<?, ?> definitions = EntityServerProxy.getServer(ServiceDefinition.ENTITY_QNAME);
		((IServer<?, ServiceDefinition>) definitions).save(new ServiceDefinition("Launched", "Test.Launched", "Launched worker", "TestDevice", null, true));
		((IServer<?, ServiceDefinition>) definitions).save(new ServiceDefinition("OtherDevice", "Test.Launched", "Not for this device", "OtherDevice", null, true));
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
			PropertyRegistry.getCoreConfigs().setProperty("Common.ServiceDeviceType", null);
		}
	}
}
