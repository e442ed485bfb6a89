// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

/**
 * A site map configuration a package declares, by its id.
 */
public interface IPackageSiteMapConfigDef {
	String getConfigId();
}
