// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import java.util.List;

/**
 * The site map configurations a package declares.
 */
public interface IPackageSiteMapConfigsDef {
	List<IPackageSiteMapConfigDef> getPackageSiteMapConfigDefs();
}
