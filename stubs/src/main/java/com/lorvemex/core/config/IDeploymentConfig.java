// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.config;

import java.util.List;

import com.lorvemex.core.packages.IPackage;

/**
 * What a deployment handler runs over: all the packages being deployed (GLOBAL), or the package
 * that defines the handler (LOCAL).
 */
public interface IDeploymentConfig {
	enum DeploymentScope {
		GLOBAL,
		LOCAL
	}

	DeploymentScope getScope();

	void setScope(DeploymentScope scope);

	List<IPackage> getAllPackages();

	IPackage getDefiningPackage();

	void setDefiningPackage(IPackage definingPackage);
}
