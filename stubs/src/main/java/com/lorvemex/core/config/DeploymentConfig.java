// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.config;

import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.packages.IPackage;

/**
 * A plain deployment config.
 */
public class DeploymentConfig implements IDeploymentConfig {
	private DeploymentScope scope = DeploymentScope.GLOBAL;

	private final List<IPackage> allPackages = new ArrayList<IPackage>();

	private IPackage definingPackage;

	public DeploymentScope getScope() {
		return scope;
	}

	public void setScope(DeploymentScope scope) {
		this.scope = scope;
	}

	public List<IPackage> getAllPackages() {
		return allPackages;
	}

	public IPackage getDefiningPackage() {
		return definingPackage;
	}

	public void setDefiningPackage(IPackage definingPackage) {
		this.definingPackage = definingPackage;
	}
}
