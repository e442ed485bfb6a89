// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.file;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;

/**
 * A file resource whose content is a stream (read once), under a name.
 */
public class InputStreamFileResource implements IFileResource {
	private final String name;

	private final InputStream in;

	public InputStreamFileResource(String name, InputStream in) {
		this.name = name;
		this.in = in;
	}

	public String getName() {
		int slash = name.lastIndexOf('/');
		return slash < 0 ? name : name.substring(slash + 1);
	}

	public String getAbsolutePath() {
		return name;
	}

	public boolean exists() {
		return in != null;
	}

	public boolean isFile() {
		return true;
	}

	public InputStream getInputStream() throws FileNotFoundException {
		if (in == null)
			throw new FileNotFoundException(name);
		return in;
	}

	public Iterator<IFileResource> listResources() {
		return Collections.<IFileResource>emptyList().iterator();
	}
}
