// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core;

import java.util.List;

import com.lorvemex.core.deployment.CorePackageDeploymentContext;
import com.lorvemex.core.deployment.DeploymentException;
import com.lorvemex.core.deployment.PackageDeployer;
import com.lorvemex.core.entities.dynamic.model.EntityDefinition;
import com.lorvemex.core.entities.dynamic.model.EntityDefinitionKey;
import com.lorvemex.core.executor.exception.ExecutorRuntimeException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.packages.IPackage;

/**
 * Registers, for a test, the packages on the class path that apply to the deployment context set
 * (every package names the contexts it is for, or none for all).
 */
public final class PackageDeployerTest {
	private static String contextName = "Test";

	private PackageDeployerTest() {
	}

	public static void setContextName(String name) {
		contextName = name;
	}

	/**
	 * Registers the entity classes, server bindings and extensions of the packages of the context.
	 *
	 * @throws ExecutorRuntimeException when the packages cannot be read or registered
	 */
	public static List<IPackage> registerPackages() {
		CorePackageDeploymentContext context = new CorePackageDeploymentContext(Thread.currentThread().getContextClassLoader(), contextName);
		PackageDeployer deployer = new PackageDeployer(context);
		try {
			List<IPackage> packages = context.getPackagesApplicableToContext(deployer.readPackages());
			deployer.registerPackages(packages);
			return packages;
		}
		catch (DeploymentException e) {
			throw new ExecutorRuntimeException("Could not register the packages: " + e.getMessage(), e);
		}
	}

	/**
	 * As {@link #registerPackages()}, and makes the definitions of dynamic entities readable.
	 */
	public static List<IPackage> registerPackagesWithDynamicEntities() {
		List<IPackage> packages = registerPackages();
		EntityFactory.getInstance().registerEntity(EntityDefinition.ENTITY_QNAME, EntityDefinition.class);
		EntityFactory.getInstance().registerEntity(EntityDefinitionKey.ENTITY_QNAME, EntityDefinitionKey.class);
		return packages;
	}
}
