// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment;

import java.util.Collection;
import java.util.List;

import com.lorvemex.core.config.IDeploymentConfig;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.packages.IPackage;

/**
 * Where packages are deployed: the context name, the packages' resources, the config of the
 * handler running, which packages apply to the context, and the entities a package puts in the
 * context's data home.
 */
public interface IPackageDeploymentContext extends IDeployerResourceReader {
	IDeploymentConfig getDeploymentConfig();

	void setDeploymentConfig(IDeploymentConfig config);

	List<IPackage> getPackagesApplicableToContext(List<IPackage> packages);

	boolean isPackageApplicableToContext(IPackage pkg);

	Collection<IEntityKey> entitiesToAddToHome(IPackage pkg);

	/**
	 * The contents of every resource with the path, one per package root holding it (null for one
	 * that can't be read).
	 */
	java.util.Iterator<java.io.InputStream> getFileInputStreamIterator(String path);
}
