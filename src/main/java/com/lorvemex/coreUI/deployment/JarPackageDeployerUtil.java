package com.lorvemex.coreUI.deployment;

import com.lorvemex.core.classloader.ApplicationClassLoader;
import com.lorvemex.core.config.DeploymentConfig;
import com.lorvemex.core.config.DeploymentHandlerConfig;
import com.lorvemex.core.config.IDeploymentConfig;
import com.lorvemex.core.config.IDeploymentHandlerConfig;
import com.lorvemex.core.deployment.DeploymentException;
import com.lorvemex.core.deployment.DeploymentExecutionState;
import com.lorvemex.core.deployment.IPackageDeploymentContext;
import com.lorvemex.core.deployment.JarPackageDeploymentContext;
import com.lorvemex.core.deployment.PackageDeployer;
import com.lorvemex.core.deployment.common.DefaultDataHandler;
import com.lorvemex.core.deployment.common.FileArtefactUploadHandler;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.packages.IPackage;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.utilities.PropertyRegistry;

import java.io.File;
import java.util.List;

import javax.naming.NamingException;

/**
 * Utility class for deploying privileges and messages from jar packages. Use:
 * deployResourcesForMaintenance to deploy from packages found in a jar folder or a deployment context
 */
public class JarPackageDeployerUtil
{
	private static Logger logger = Logger.getLogger(JarPackageDeployerUtil.class);

	/**
	 * A main method for deploying privileges and messages from packages found on a specific file
	 * system path.
	 * 
	 * @param args the jar folder and (optionally) the context name
	 */
	public static void main(String[] args)
	{
		// Print some help
		if(args == null || args.length == 0)
		{
			// With no arguments, only the usage is printed and the process exits with status 0.
			System.out.println("Jar process privileges and messages deployer");
			System.out.println("Usage: JarPackageDeployerUtil jarFolder [context]");
			System.exit(0);
		}
		
		// Set up data store settings and config directories
		String[] contexts = null;
		// A second argument is the only context tried. Otherwise the three defaults are tried in
		// this order.
		if(args.length > 1)
			contexts = new String[]{args[1]};
		else
			contexts = new String[]{"Lorvemex Pos", "Lorvemex Web Retail Processing", "Lorvemex Web Maintenance"};
		
		File contextHome = null;
		for(String context : contexts)
		{
			// The candidate is the context name under the application home's DATA_DIR folder. The
			// first one that exists wins.
			contextHome = new File(PropertyRegistry.getApplicationHome() + File.separatorChar + 
				FileEntityPersister.DATA_DIR, context);

			if(contextHome.exists())
				break;
		}
		// If no candidate exists, the process exits with status 1.
		if(contextHome == null || !contextHome.exists())
		{
			System.err.println("No context directory found");
			System.exit(1);
		}
		System.out.println("Using context directory: " + contextHome.getAbsolutePath());
		// Common.ApplicationDataHome points at the chosen directory before any deployment step
		// runs.
		PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationDataHome", contextHome.getAbsolutePath());

		String jarFolder = args[0]; 
		
		// Good to go
		try
		{
			// The class loader, package registration and JNDI are set up before deploying. A
			// NamingException here ends the run with only a log entry.
			ApplicationClassLoader.setContextClassLoader();
			PackageDeployerUtil.registerPackages();
			InMemoryJNDIInitialiser.init();
			
			// Deploy all packages in the specified path
			deployResourcesForMaintenance("Jar Privilege and Message Deployer", jarFolder);
		}
		catch (DeploymentException e)
		{
			// Failures are logged and end the run with exit status 1.
			logger.log(1000, "Error during deployment", e);
			System.exit(1);
		}
		catch (NamingException e)
		{
			logger.log(1000, "Error during deployment", e);
		}
	}
	
	/**
	 * Deploy privileges and messages from the packages in a jar folder
	 * 
	 * @param deploymentContextName the name of the deployment context
	 * @param jarFolder the jar folder from which to deploy the privileges and messages
	 * @throws DeploymentException 
	 */
	public static void deployResourcesForMaintenance(String deploymentContextName, String jarFolder)
	throws DeploymentException
	{
		deployResourcesForMaintenance(deploymentContextName, jarFolder, false);
	}
	
	/**
	 * Deploy privileges and messages from the packages in a jar folder
	 * 
	 * @param deploymentContextName the name of the deployment context
	 * @param jarFolder the jar folder from which to deploy the privileges and messages
	 * @param importDefaultData if true will try to upload default data packaged with the themes
	 * @throws DeploymentException 
	 */
	public static void deployResourcesForMaintenance(String deploymentContextName, String jarFolder, boolean importDefaultData)
	throws DeploymentException
	{
		// Every exception, including one from building the context, is logged here and passed on
		// to the caller as a DeploymentException.
		try
		{
			// Initialise the deployment context
			JarPackageDeploymentContext deploymentContext = 
				new JarPackageDeploymentContext(deploymentContextName, jarFolder);
			// Deploy packages using the deployment context
			deployResourcesForMaintenance(deploymentContext, importDefaultData);
		}
		catch(Exception e)
		{
			logger.log(1000, "Error deploying privileges and messages from " + jarFolder, e);
			if (e instanceof DeploymentException)
				throw (DeploymentException) e;
			throw new DeploymentException("Error deploying privileges and messages from " + jarFolder + ": " + e);
		}
	}
	
	/**
	 * Deploy privileges and messages only from packages using an IPackageDeploymentContext
	 * 
	 * @param deploymentContext the IPackageDeploymentContext for the packages locations to deploy
	 * @throws DeploymentException
	 */
	public static void deployResourcesForMaintenance(IPackageDeploymentContext deploymentContext)
	throws DeploymentException
	{
		deployResourcesForMaintenance(deploymentContext, false);
	}
	
	/**
	 * Deploy privileges and messages only from packages using an IPackageDeploymentContext
	 * 
	 * @param deploymentContext the IPackageDeploymentContext for the packages locations to deploy
	 * @param importDefaultData if true will try to upload default data packaged with the themes
	 * @throws DeploymentException
	 */
	public static void deployResourcesForMaintenance(IPackageDeploymentContext deploymentContext, boolean importDefaultData)
	throws DeploymentException
	{
		// A null context fails at once. Anything after this point is logged below and passed on
		// to the caller.
		if (deploymentContext == null)
			throw new DeploymentException("Cannot deploy without a valid resource reader");
		
		PackageDeployer deployer = new PackageDeployer(deploymentContext);

		try
		{
			// Read packages
			List<IPackage> packageList = deployer.readPackages();
			
			// A global-scope config holding every package read is installed on the context before
			// any handler runs. Each handler below is given this context.
			DeploymentConfig deploymentConfig = new DeploymentConfig();
			deploymentConfig.setScope(IDeploymentConfig.DeploymentScope.GLOBAL);			
			deploymentContext.setDeploymentConfig(deploymentConfig);
			deploymentContext.getDeploymentConfig().getAllPackages().addAll(packageList);

			// One execution state is shared by all handlers, with its current handler swapped
			// before each step.
			DeploymentExecutionState executionState = new DeploymentExecutionState(null);
			
			// Store package data
			deployer.writePackagesToDatabase(packageList);

			// Upload process privileges
			IDeploymentHandlerConfig currentHandler = new DeploymentHandlerConfig();
			currentHandler.setName("Process Privilege Uploader");
			currentHandler.setHandlerClassName(ProcessPrivilegeUploadHandler.class.getName());
			executionState.setCurrentHandler(currentHandler);
			ProcessPrivilegeUploadHandler procPrivDeployer = new ProcessPrivilegeUploadHandler();
			procPrivDeployer.uploadProcessPrivileges(packageList, deploymentContext, executionState);
			
			// Upload message resources
			currentHandler = new DeploymentHandlerConfig();
			currentHandler.setName("Message Resource Uploader");
			currentHandler.setHandlerClassName(FileArtefactUploadHandler.class.getName());
			// Message resources are taken from the MessageResource folder under the deployments
			// base folder.
			currentHandler.setProperty("sourceDir", "MessageResource");
			currentHandler.setProperty("sourceBaseDir", "deployments");
			executionState.setCurrentHandler(currentHandler);
			FileArtefactUploadHandler messageResourceDeployer = new FileArtefactUploadHandler();
			messageResourceDeployer.execute(deploymentContext, executionState);

			// Run the theme update handler
			currentHandler.setName("Theme Update Handler");
			// This reuses the message resource step's config object, so sourceDir and
			// sourceBaseDir are still set while the theme handler runs.
			currentHandler.setHandlerClassName(ThemeUpdateHandler.class.getName());
			executionState.setCurrentHandler(currentHandler);
			ThemeUpdateHandler themeUpdateHandler = new ThemeUpdateHandler();
			themeUpdateHandler.execute(deploymentContext, executionState);
			
			// Upload default data for theme packages
			if(importDefaultData)
			{
				// Default data runs only on request, with a fresh config that carries no source
				// properties.
				currentHandler = new DeploymentHandlerConfig();
				currentHandler.setName("Default Data Handler");
				currentHandler.setHandlerClassName(DefaultDataHandler.class.getName());
				executionState.setCurrentHandler(currentHandler);
				DefaultDataHandler defaultDataHandler = new DefaultDataHandler();
				defaultDataHandler.execute(deploymentContext, executionState);
			}
		}
		catch (Throwable t)
		{
			// Any Throwable, Errors included, is logged and passed on as a DeploymentException.
			// Steps after the failing one are skipped.
			logger.log(1000, "Error processing packages: ", t);
			if (t instanceof DeploymentException)
				throw (DeploymentException) t;
			throw new DeploymentException("Error processing packages: " + t);
		}		
	}
}
