// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

/**
 * Finds resources on the class path: by default in the folder named as the kind of resource.
 */
public class CachingClasspathResourceResolver extends CachingResourceReaderResourceResolver {
	public CachingClasspathResourceResolver() {
		this(null);
	}

	public CachingClasspathResourceResolver(ClassLoader loader) {
		super(new ClasspathResourceReader(loader), "");
	}
}
