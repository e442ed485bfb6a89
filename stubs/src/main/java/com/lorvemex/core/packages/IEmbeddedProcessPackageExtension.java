// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import com.lorvemex.core.application.process.ApplicationProcessException;

/**
 * A package extension that carries its process definition itself.
 */
public interface IEmbeddedProcessPackageExtension extends IPackageExtension {
	/**
	 * The process definition, or null when the extension carries none.
	 */
	Object getProcessDef() throws ApplicationProcessException;
}
