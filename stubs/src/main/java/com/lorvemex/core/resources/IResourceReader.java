// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

import java.util.Iterator;

import com.lorvemex.core.file.IFileResource;

/**
 * Reads resources (files inside packages or folders) by their relative path.
 */
public interface IResourceReader {
	/**
	 * The first resource with the path, or null when there is none.
	 */
	IFileResource getResource(String path);

	/**
	 * Every resource with the path (one per package that holds it).
	 */
	Iterator<IFileResource> getResources(String path);
}
