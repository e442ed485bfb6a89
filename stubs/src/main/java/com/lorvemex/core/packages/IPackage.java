// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import java.util.Iterator;
import java.util.List;

import com.lorvemex.core.config.IDeploymentHandlerConfig;

/**
 * A package: the entity classes it registers, the processes and themes it deploys, the extensions
 * it plugs in, the deployment handlers it runs, and the deployment contexts it applies to (all when
 * none is named).
 */
public interface IPackage {
	String getPackageId();

	List<String> getEntityClassNames();

	List<ServerBinding> getServerBindings();

	Iterator<IPackageProcess> listProcesses();

	List<IPackageProcess> getProcesses();

	Iterator<IPackageTheme> listThemes();

	List<IPackageTheme> getThemes();

	List<IPackageExtension> getExtensions();

	List<IDeploymentHandlerConfig> getDeploymentHandlers();

	List<String> getContexts();

	List<IPackageSiteMapConfigsDef> getPackageSiteMapConfigsDef();
}
