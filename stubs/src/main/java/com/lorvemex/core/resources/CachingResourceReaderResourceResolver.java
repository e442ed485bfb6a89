// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

import com.lorvemex.core.file.IFileResource;

/**
 * Finds resources through a resource reader: by default in the folder of the kind of resource
 * under "deployments", where packages keep what they deploy.
 */
public class CachingResourceReaderResourceResolver extends BaseCachingResourceResolver {
	private static final String URL_CACHE_ID = CachingResourceReaderResourceResolver.class.getName() + ":ReaderCache";
	private static final String MISSING_CACHE_ID = CachingResourceReaderResourceResolver.class.getName() + ":ReaderMissing";

	private final IResourceReader reader;

	public CachingResourceReaderResourceResolver(IResourceReader reader) {
		this.reader = reader;
	}

	@Override
	public String[] getDefaultSearchRoots(String suffix) {
		return new String[] { "deployments/" + ((suffix != null) ? suffix : "") };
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
