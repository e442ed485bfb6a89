/*
 * Chains several resource resolvers and asks them in a fixed order, returning the first non-null
 * answer for each kind of lookup. The database resolver comes first and is present only when
 * database lookups are allowed; file, resource-reader and classpath resolvers follow. So a
 * database entry shadows a file of the same name, and a file shadows a classpath resource. Search
 * roots are the exception: they are gathered from every resolver and concatenated.
 */
package com.lorvemex.coreUI.resources;

import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.resources.CachingClasspathResourceResolver;
import com.lorvemex.core.resources.CachingFileResourceResolver;
import com.lorvemex.core.resources.CachingResourceReaderResourceResolver;
import com.lorvemex.core.resources.DefaultResourceReader;
import com.lorvemex.core.resources.IResourceContext;
import com.lorvemex.core.resources.IResourceResolver;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CombinedResourceResolver implements IResourceResolver{

	/**
	 * Filled only by the constructor; the order of entries decides which resolver wins a lookup.
	 */
	private List<IResourceResolver> resolvers = new ArrayList<IResourceResolver>();
	
	/**
	 * Database lookups are off by default.
	 */
	public CombinedResourceResolver() {
		this(false);
	}
	
	
	public CombinedResourceResolver(boolean allowDatabaseLookups) {
		// When enabled, the database resolver is added first so it is tried before every other
		// source.
		if(allowDatabaseLookups)
			resolvers.add(new CachingDatabaseResourceResolver());
		resolvers.add(new CachingFileResourceResolver());
		resolvers.add(new CachingResourceReaderResourceResolver(DefaultResourceReader.getInstance()));
		resolvers.add(new CachingClasspathResourceResolver());
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.core.resources.IResourceResolver#resolveResouceURL(com.lorvemex.core.resources.IResourceContext, java.lang.String, java.lang.String)
	 */
	public String resolveResouceURL(IResourceContext resourceContext, String relativeUrl, String suffix) {
		String result=null;
		// The search stops at the first non-null result, and later resolvers are not consulted;
		// null comes back only when every resolver returns null.
		for(IResourceResolver resolver:resolvers) {
			result = resolver.resolveResouceURL(resourceContext, relativeUrl, suffix);
			if(result!=null) {
				return result;
			}
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.core.resources.IResourceResolver#resolveAbsoluteResouceURL(com.lorvemex.core.resources.IResourceContext, java.lang.String, java.lang.String)
	 */
	public String resolveAbsoluteResouceURL(IResourceContext resourceContext, String absoluteUrl, String suffix) {
		String result=null;
		for(IResourceResolver resolver:resolvers) {
			result = resolver.resolveAbsoluteResouceURL(resourceContext, absoluteUrl, suffix);
			if(result!=null) {
				return result;
			}
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.core.resources.IResourceResolver#resolveResource(com.lorvemex.core.resources.IResourceContext, java.lang.String, java.lang.String)
	 */
	public InputStream resolveResource(IResourceContext resourceContext, String relativeUrl, String suffix) throws IOException {
		InputStream result=null;
		// Same first-match rule, and an IOException or other exception from an earlier resolver
		// ends the search before later ones are tried.
		for(IResourceResolver resolver:resolvers) {
			result = resolver.resolveResource(resourceContext, relativeUrl, suffix);
			if(result!=null) {
				return result;
			}
		}
		return null;
		
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.core.resources.IResourceResolver#resolveFileResource(com.lorvemex.core.resources.IResourceContext, java.lang.String, java.lang.String)
	 */
	public IFileResource resolveFileResource(IResourceContext resourceContext, String relativeUrl, String suffix) throws IOException {
		IFileResource result=null;
		for(IResourceResolver resolver:resolvers) {
			result = resolver.resolveFileResource(resourceContext, relativeUrl, suffix);
			if(result!=null) {
				return result;
			}
		}
		return null;
		
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.core.resources.IResourceResolver#getDefaultSearchRoots(java.lang.String)
	 */
	public String[] getDefaultSearchRoots(String suffix) {
		// Runs in two passes: the first keeps the non-null arrays and totals their lengths so the
		// result is allocated once, and the second copies them in resolver order. For arrays {a}
		// and {b, c}, size is 3 and the result is {a, b, c}; duplicates are kept.
		List<String[]> arrays = new ArrayList<String[]>();
		int size=0;
		for(IResourceResolver resolver:resolvers) {
			String[] roots = resolver.getDefaultSearchRoots(suffix);
			if(roots!=null) {
				arrays.add(roots);
				size+=roots.length;
			}
		}
		// When every resolver returns null, size stays 0 and an empty array, not null, is
		// returned.
		String[] joined = new String[size];
		int offset=0;
		for(String[] array:arrays) {
			System.arraycopy(array, 0, joined, offset, array.length);
			offset+=array.length;
		}
		return joined;
	}

}
