// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.objectCache.CacheMode;

/**
 * The theme walk of a resolver, over the look-up of one url in one search root that a subclass
 * gives. What is found (and what is missing) is cached: for 10 seconds in development mode, 10
 * minutes otherwise.
 */
public abstract class BaseCachingResourceResolver implements IResourceResolver {
	private static final int DEVELOPMENT_TIMEOUT = 10 * 1000;
	private static final int RUNTIME_TIMEOUT = 10 * 60 * 1000;

	/** Cached, under a missing cache, for a url known to be missing. */
	private static final String MISSING = "MISSING";

	/**
	 * The resource of the lookup url (relative to the search root) in the search root, or null.
	 */
	protected abstract IFileResource resolveURL(String searchRoot, String lookupUrl);

	/**
	 * The cache of the urls found: by default one per resolver class.
	 */
	protected String getURLCacheID() {
		return getClass().getName() + ":Found";
	}

	/**
	 * The cache of the urls known to be missing: by default one per resolver class.
	 */
	protected String getMissingCacheID() {
		return getClass().getName() + ":NotFound";
	}

	public abstract String[] getDefaultSearchRoots(String suffix);

	private void prepareCaches() {
		int timeout = PropertyRegistry.getDevelopmentMode() ? DEVELOPMENT_TIMEOUT : RUNTIME_TIMEOUT;
		CacheManager.prepareCache(getURLCacheID(), timeout, 1000, CacheMode.UNSAFE);
		CacheManager.prepareCache(getMissingCacheID(), timeout, 1000, CacheMode.UNSAFE);
	}

	/**
	 * The urls tried for a url, in order: the theme's variants (most specific first), the parent
	 * theme's, then the url itself; each with the suffix variant first where a suffix is given.
	 */
	protected List<String> getLookupUrls(IResourceContext context, String url, String suffix) {
		List<String> names = new ArrayList<String>();
		if ((suffix != null) && (suffix.length() > 0)) {
			int dot = url.lastIndexOf('.');
			int slash = url.lastIndexOf('/');
			names.add((dot > slash) ? url.substring(0, dot) + suffix + url.substring(dot) : url + suffix);
		}
		names.add(url);
		List<String> urls = new ArrayList<String>();
		for (String theme : new String[] { context.getTheme(), context.getParentTheme() }) {
			String t = trimSlashes(theme);
			while ((t != null) && (t.length() > 0)) {
				for (String name : names) {
					urls.add(t + "/" + trimLeadingSlash(name));
				}
				int i = t.lastIndexOf('/');
				t = (i > 0) ? t.substring(0, i) : null;
			}
		}
		urls.addAll(names);
		return urls;
	}

	private static String trimSlashes(String s) {
		if (s == null) {
			return null;
		}
		s = trimLeadingSlash(s);
		while (s.endsWith("/")) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	private static String trimLeadingSlash(String s) {
		while (s.startsWith("/")) {
			s = s.substring(1);
		}
		return s;
	}

	private static String join(String root, String url) {
		if ((root == null) || (root.length() == 0)) {
			return url;
		}
		return root.endsWith("/") || root.endsWith("\\") ? root + url : root + "/" + url;
	}

	/**
	 * The root and url of the first variant found, or null.
	 */
	private String[] find(IResourceContext context, String url, String suffix) {
		prepareCaches();
		String cacheKey = Arrays.toString(context.getSearchRoots()) + "|" + context.getTheme() + "|"
				+ context.getParentTheme() + "|" + url + "|" + suffix;
		Object cached = CacheManager.getCacheEntity(getURLCacheID(), cacheKey);
		if (cached instanceof String[]) {
			return (String[]) cached;
		}
		if (CacheManager.getCacheEntity(getMissingCacheID(), cacheKey) != null) {
			return null;
		}
		for (String lookupUrl : getLookupUrls(context, url, suffix)) {
			for (String root : context.getSearchRoots()) {
				if (resolveURL(root, lookupUrl) != null) {
					String[] found = { root, lookupUrl };
					CacheManager.putCacheEntity(getURLCacheID(), cacheKey, found);
					return found;
				}
			}
		}
		CacheManager.putCacheEntity(getMissingCacheID(), cacheKey, MISSING);
		return null;
	}

	public String resolveResouceURL(IResourceContext resourceContext, String relativeUrl, String suffix) {
		String[] found = find(resourceContext, relativeUrl, suffix);
		return (found != null) ? found[1] : null;
	}

	public String resolveAbsoluteResouceURL(IResourceContext resourceContext, String absoluteUrl, String suffix) {
		for (String root : resourceContext.getSearchRoots()) {
			String r = trimSlashes(root.replace('\\', '/'));
			String u = trimLeadingSlash(absoluteUrl.replace('\\', '/'));
			if ((r != null) && u.startsWith(r + "/")) {
				String[] found = find(resourceContext, u.substring(r.length() + 1), suffix);
				return (found != null) ? join(found[0], found[1]) : null;
			}
		}
		String[] found = find(resourceContext, absoluteUrl, suffix);
		return (found != null) ? join(found[0], found[1]) : null;
	}

	public IFileResource resolveFileResource(IResourceContext resourceContext, String relativeUrl, String suffix) throws IOException {
		String[] found = find(resourceContext, relativeUrl, suffix);
		return (found != null) ? resolveURL(found[0], found[1]) : null;
	}

	public InputStream resolveResource(IResourceContext resourceContext, String relativeUrl, String suffix) throws IOException {
		IFileResource resource = resolveFileResource(resourceContext, relativeUrl, suffix);
		return (resource != null) ? resource.getInputStream() : null;
	}
}
