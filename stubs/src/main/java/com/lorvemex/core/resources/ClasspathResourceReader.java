// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import com.lorvemex.core.file.IFileResource;

/**
 * Reads resources from a class loader (the thread's context class loader when none is given).
 */
public class ClasspathResourceReader implements IResourceReader {
	private final ClassLoader loader;

	public ClasspathResourceReader() {
		this(null);
	}

	public ClasspathResourceReader(ClassLoader loader) {
		this.loader = loader;
	}

	protected ClassLoader getClassLoader() {
		if (loader != null)
			return loader;
		ClassLoader context = Thread.currentThread().getContextClassLoader();
		return context != null ? context : ClasspathResourceReader.class.getClassLoader();
	}

	private static String normalise(String path) {
		String p = path.replace('\\', '/');
		while (p.startsWith("/"))
			p = p.substring(1);
		return p;
	}

	public IFileResource getResource(String path) {
		URL url = getClassLoader().getResource(normalise(path));
		return url == null ? null : new URLFileResource(url);
	}

	public Iterator<IFileResource> getResources(String path) {
		List<IFileResource> resources = new ArrayList<IFileResource>();
		try {
			Enumeration<URL> urls = getClassLoader().getResources(normalise(path));
			while (urls.hasMoreElements())
				resources.add(new URLFileResource(urls.nextElement()));
		}
		catch (IOException e) {
			// none can be read
		}
		return resources.iterator();
	}
}
