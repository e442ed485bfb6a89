// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

/**
 * A message resource a package deploys: a bundle base name, or a resource bundle class.
 */
public interface IMessageResourceElement {
	String getClassName();

	boolean isClass();
}
