package com.lorvemex.coreUI.web.JSP;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.deployment.CoreUIPackageDeploymentContext;

import java.io.File;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Readies a web application for its processes when the servlet container starts it, as the
 * console program does before its first process: the deployment context is the web application's
 * display name (the runtime context of its views), whose data home is
 * <applicationHome>/<DATA_DIR>/<name>; the database is bound, unless the container already binds
 * one (as WEB-INF/jetty-env.xml does), and the packages found on the web application's class path
 * are deployed.
 */
public class WebApplicationListener implements ServletContextListener
{
	/**
	 * The deployment context used when the web application has no display name.
	 */
	public static final String DEFAULT_CONTEXT_NAME = "Lorvemex Web Application";

	private static Logger logger = Logger.getLogger(WebApplicationListener.class.getName());

	@Override
	public void contextInitialized(ServletContextEvent event)
	{
		ServletContext servletContext = event.getServletContext();
		String contextName = servletContext.getServletContextName();
		// A missing or empty display name falls back to DEFAULT_CONTEXT_NAME, which then also
		// names the data home directory.
		if (contextName == null || contextName.length() == 0)
			contextName = DEFAULT_CONTEXT_NAME;

		// Done first, before the steps below that log.
		Logger.initialise(contextName);
		PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationDataHome",
			PropertyRegistry.getApplicationHome() + File.separatorChar + FileEntityPersister.DATA_DIR +
				File.separatorChar + contextName);
		try
		{
			if (!DataAccessContext.getDatabaseAvailable())
				InMemoryJNDIInitialiser.init();
		}
		catch (Exception e)
		{
			// Without a data source only what needs the database fails.
			logger.log(1000, "Error initialising database context.", e);
		}

		try
		{
			// Loads and initialises the executor factory class named by the ExecutorFactory
			// property; an unknown name throws and fails startup like a deployment error.
			Class.forName(PropertyRegistry.getCoreConfigs().getProperty("ExecutorFactory",
				"com.lorvemex.core.executor.DefaultExecutorFactory"));
			// The context class loader is the web application's, so the packages on its class path
			// are the ones deployed.
			PackageDeployerUtil.processPackages(contextName,
				new CoreUIPackageDeploymentContext(contextName, Thread.currentThread().getContextClassLoader()));
		}
		catch (Exception e)
		{
			logger.log(1000, "Error deploying packages.", e);
			// Unlike a database failure, this is rethrown, so it propagates out of
			// contextInitialized to the container.
			throw new IllegalStateException("The packages of " + contextName + " could not be deployed", e);
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent event)
	{
	}
}
