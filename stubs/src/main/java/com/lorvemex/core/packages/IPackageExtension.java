// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import com.lorvemex.core.process.IProcessExtension;

/**
 * A process extension declared by a package for an extension point.
 */
public interface IPackageExtension extends IProcessExtension {
	String getExtensionPointId();
}
