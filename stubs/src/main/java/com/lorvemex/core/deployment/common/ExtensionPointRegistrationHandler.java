// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment.common;

import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.config.IDeploymentConfig;
import com.lorvemex.core.deployment.DeploymentInstruction;
import com.lorvemex.core.deployment.IDeploymentExecutionState;
import com.lorvemex.core.deployment.IPackageDeploymentContext;
import com.lorvemex.core.executor.IExecutionResult;
import com.lorvemex.core.executor.exception.ExecutorRuntimeException;
import com.lorvemex.core.packages.ExtensionPointRegistry;
import com.lorvemex.core.packages.IPackage;
import com.lorvemex.core.packages.IPackageExtension;

/**
 * Registers with the {@link ExtensionPointRegistry} the extensions that the packages applicable to
 * the context declare: those of the defining package for a LOCAL handler, else those of all the
 * packages being deployed.
 */
public class ExtensionPointRegistrationHandler extends DeploymentInstruction {

	@Override
	public IExecutionResult execute(IPackageDeploymentContext context, IDeploymentExecutionState state) throws ExecutorRuntimeException {
		IDeploymentConfig config = context.getDeploymentConfig();
		List<IPackage> packages = new ArrayList<IPackage>();
		if (config.getScope() == IDeploymentConfig.DeploymentScope.LOCAL)
			packages.add(config.getDefiningPackage());
		else
			packages.addAll(config.getAllPackages());
		List<IPackage> applicable = context.getPackagesApplicableToContext(packages);
		if (applicable == null)
			return successResult();
		for (IPackage pkg : applicable)
			for (IPackageExtension extension : pkg.getExtensions())
				ExtensionPointRegistry.getInstance().registerExtension(extension.getExtensionPointId(), extension);
		return successResult();
	}
}
