// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

import com.lorvemex.core.file.IFileResource;

/**
 * Finds resources through a resource reader: by default in the folder of the kind of resource
 * under "deployments", where packages keep what they deploy.
 */
public class CachingResourceReaderResourceResolver extends BaseCachingResourceResolver {
	private final IResourceReader reader;

	/** What the default search root of a kind of resource starts with. */
	private final String rootPrefix;

	public CachingResourceReaderResourceResolver(IResourceReader reader) {
		this(reader, "deployments/");
	}

	protected CachingResourceReaderResourceResolver(IResourceReader reader, String rootPrefix) {
		this.reader = reader;
		this.rootPrefix = rootPrefix;
	}

	@Override
	public String[] getDefaultSearchRoots(String suffix) {
		return new String[] { rootPrefix + ((suffix != null) ? suffix : "") };
	}

	@Override
	protected IFileResource resolveURL(String searchRoot, String lookupUrl) {
		String path = ((searchRoot == null) || searchRoot.isEmpty()) ? lookupUrl : searchRoot + "/" + lookupUrl;
		return reader.getResource(path);
	}
}
