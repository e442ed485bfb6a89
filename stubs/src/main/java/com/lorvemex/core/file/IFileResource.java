// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.file;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * A file or folder, on disk or inside a package, that can be read.
 */
public interface IFileResource {
	String getName();

	String getAbsolutePath();

	boolean exists();

	boolean isFile();

	InputStream getInputStream() throws FileNotFoundException;

	/**
	 * The resources a folder holds.
	 */
	Iterator<IFileResource> listResources();
}
