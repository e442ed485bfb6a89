// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.util.List;

import com.lorvemex.core.deployment.CorePackageDeploymentContext;
import com.lorvemex.core.deployment.DeploymentException;
import com.lorvemex.core.deployment.IPackageDeploymentContext;
import com.lorvemex.core.deployment.PackageDeployer;
import com.lorvemex.core.executor.exception.ExecutorRuntimeException;
import com.lorvemex.core.packages.ExtensionPointRegistry;
import com.lorvemex.core.packages.IPackage;

/**
 * Deploys, or only registers, the packages found on the class path (each root holding a
 * Packages.xml).
 */
public class PackageDeployerUtil {
	private static final Logger logger = Logger.getLogger(PackageDeployerUtil.class);

	private PackageDeployerUtil() {
	}

	/**
	 * Deploys the packages of the context: see {@link PackageDeployer#deploy()}.
	 */
	public static List<IPackage> processPackages(String deploymentContextName, IPackageDeploymentContext context) throws DeploymentException {
		logger.log(800, "Deploying packages to context " + deploymentContextName);
		List<IPackage> deployed = new PackageDeployer(context).deploy();
		logger.log(800, "Deployed " + deployed.size() + " package(s) to context " + deploymentContextName);
		return deployed;
	}

	/**
	 * Registers the entity classes and extensions of the packages on the thread's class path,
	 * without deploying them.
	 *
	 * @throws ExecutorRuntimeException when the packages cannot be registered
	 */
	public static List<IPackage> registerPackages() throws ExecutorRuntimeException {
		try {
			return registerPackages(false, true);
		}
		catch (DeploymentException e) {
			throw new ExecutorRuntimeException("Could not register the packages: " + e.getMessage(), e);
		}
	}

	/**
	 * @param clearExtensions whether the extensions registered so far are forgotten first
	 * @param failOnError whether an error is thrown (or else only logged)
	 */
	public static List<IPackage> registerPackages(boolean clearExtensions, boolean failOnError) throws DeploymentException {
		if (clearExtensions)
			ExtensionPointRegistry.getInstance().clear();
		PackageDeployer deployer = new PackageDeployer(new CorePackageDeploymentContext(Thread.currentThread().getContextClassLoader(), "Registration"));
		try {
			List<IPackage> packages = deployer.readPackages();
			deployer.registerPackages(packages);
			return packages;
		}
		catch (DeploymentException e) {
			if (failOnError)
				throw e;
			logger.log(1000, "Could not register the packages", e);
			return java.util.Collections.emptyList();
		}
	}
}
