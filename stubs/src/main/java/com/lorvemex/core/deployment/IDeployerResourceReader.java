// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment;

import java.util.Iterator;

import com.lorvemex.core.file.IFileResource;

/**
 * Reads the resources of the packages being deployed, in a named deployment context.
 */
public interface IDeployerResourceReader {
	String getDeploymentContextName();

	ClassLoader getClassLoader();

	/**
	 * Every resource with the path, one per package root holding it.
	 */
	Iterator<IFileResource> getFileResourceIterator(String path);
}
