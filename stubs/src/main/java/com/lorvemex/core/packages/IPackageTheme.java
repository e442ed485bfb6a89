// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import java.util.List;

/**
 * A theme a package deploys: its page definitions and message resources, and the deployment
 * contexts its page definitions go to (all when none is named).
 */
public interface IPackageTheme {
	String getThemeId();

	String getName();

	List<String> getPageDefinitions();

	List<IMessageResourceElement> getMessageResources();

	List<String> getPageDefDeploymentContexts();
}
