// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import java.util.Collection;

/**
 * The packages one Packages.xml declares.
 */
public interface IPackages {
	Collection<IPackage> listPackages();
}
