// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

import com.lorvemex.core.file.IFileResource;

/**
 * Finds resources on the class path: by default in the folder named as the kind of resource.
 */
public class CachingClasspathResourceResolver extends BaseCachingResourceResolver {
	private static final String URL_CACHE_ID = CachingClasspathResourceResolver.class.getName() + ":ClasspathCache";
	private static final String MISSING_CACHE_ID = CachingClasspathResourceResolver.class.getName() + ":ClasspathMissing";

	private final IResourceReader reader;

	public CachingClasspathResourceResolver() {
		this(null);
	}

	public CachingClasspathResourceResolver(ClassLoader loader) {
		this.reader = new ClasspathResourceReader(loader);
	}

	@Override
	public String[] getDefaultSearchRoots(String suffix) {
		return new String[] { (suffix != null) ? suffix : "" };
	}

	@Override
	protected IFileResource resolveURL(String searchRoot, String lookupUrl) {
		String path = ((searchRoot == null) || searchRoot.isEmpty()) ? lookupUrl : searchRoot + "/" + lookupUrl;
		return reader.getResource(path);
	}

	@Override
	protected String getURLCacheID() {
		return URL_CACHE_ID;
	}

	@Override
	protected String getMissingCacheID() {
		return MISSING_CACHE_ID;
	}
}
