package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.persistence.IEntityPersister;
import com.lorvemex.core.resources.CachingFileResourceResolver;
import com.lorvemex.core.resources.IResourceContext;
import com.lorvemex.core.resources.IResourceResolver;
import com.lorvemex.core.resources.ResourceContext;
import com.lorvemex.core.servers.BaseFileServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.objectCache.CacheException;
import com.lorvemex.objectCache.CacheMode;
import com.lorvemex.objectCache.IObjectCache;

/**
 * File server for PageDefinitions. Configure this server when there do not want
 * to persist page definitions to the database.
 * 
 * TODO deal with all the existing getThemedData refs here or at a higher level
 * 
 */
public class PageDefinitionFileServer extends BaseFileServer<IPageDefinitionKey, IPageDefinition> implements IPageDefinitionServer
{
	private static final Logger logger = Logger.getLogger(PageDefinitionFileServer.class);

	/**
	 * Cached definitions live for 8 hours at runtime and 10 seconds in development, so edits show
	 * quickly while developing.
	 */
	public static final int RUNTIME_MODE_PAGE_DEFS_CACHE_TIMEOUT = 8 * 60 * 60 * 1000;
	public static final int DEVELOPMENT_MODE_PAGE_DEFS_CACHE_TIMEOUT = 10 * 1000;

	private static boolean developmentMode;

	/**
	 * Cache setup failure is only logged; loads then bypass the cache.
	 */
	static
	{
		developmentMode = PropertyRegistry.getDevelopmentMode();

		try
		{
			int cacheTimeout = developmentMode ? DEVELOPMENT_MODE_PAGE_DEFS_CACHE_TIMEOUT : RUNTIME_MODE_PAGE_DEFS_CACHE_TIMEOUT;
			// NO synchronising, writes MUST be entirely single threaded
			CacheManager.prepareCache("PageDefinitionCache", cacheTimeout, 100, CacheMode.UNSAFE);
		}
		catch (Throwable t)
		{
			logger.log(1000, "Failed to prepare cache", t);
		}
	}

	protected IEntityPersister getEntityPersister()
	{
		// We have to have a different compatibility mode for page definitions
		// to avoid breaking on our backs.
		return new FileEntityPersister(true);
	}

	@Override
	public IPageDefinition loadPageDefinition(String url) throws DatabaseException
	{
		IPageDefinition pageDefinition = null;

		try
		{
			IObjectCache<IPageDefinition> cache = null;
			cache = CacheManager.getCache("PageDefinitionCache");
			if (cache != null)
			{
				// The url string is the cache key, so "/a" and "a" are cached separately even
				// though the keys compare equal.
				pageDefinition = cache.getCacheObject(url);
			}
			else
			{
				logger.log(1000, "PageDefinitionCache is not initialised");
			}

			if (pageDefinition == null)
			{
				// Cache miss
				pageDefinition = load(new PageDefinitionKey(url), LockType.READ_LOCK);

				if (cache != null)
				{
					// Whatever load returns is stored, so concurrent callers may each load and
					// put; the cache is set up without synchronisation, so puts are serialised here.
					synchronized (PageDefinitionFileServer.class)
					{
						cache.putCacheObject(url, pageDefinition);
					}
				}
			}

			return pageDefinition;
		}
		catch (CacheException ce)
		{
			// Contribute a sensible Lorvemex error
			throw new DatabaseException("FailedToLoad", "Error with page defs cache. Page def:" + url, ce);
		}
	}

	@Override
	public IPageDefinition loadPageDefinition(String url, String theme, String parentTheme) throws DatabaseException
	{
		IPageDefinition pageDefinition = null;

		IResourceResolver resourceResolver = new CachingFileResourceResolver();
		IResourceContext context = new ResourceContext();

		String pageDefUrl = null;
		String resourceName = url + ".xml";

		context.setTheme(theme);
		context.setParentTheme(parentTheme);
		context.setSearchRoots(resourceResolver.getDefaultSearchRoots("PageDefinition"));

		pageDefUrl = resourceResolver.resolveResouceURL(context, resourceName, null);

		if (pageDefUrl == null)
		{
			pageDefinition = loadPageDefinition(url);
		}
		else
		{
			if (pageDefUrl.endsWith(".xml"))
			{
				pageDefUrl = pageDefUrl.substring(0, pageDefUrl.length() - ".xml".length());
			}
			pageDefinition = loadPageDefinition(pageDefUrl);
		}

		return pageDefinition;
	}

	/**
	 * Constructs a set of themed url strings from a single url with given theme
	 * specifier. A theme containing '/' yields one url for each of its
	 * prefixes.
	 * 
	 * @param theme
	 * @param url
	 * @return themed urls, from most specific to most global. may be empty but
	 *         never null
	 */
	@Deprecated
	public static String[] getThemedUrls(String theme, String url)
	{
		if (theme == null || theme.length() == 0)
		{
			return new String[0];
		}
		if (theme.indexOf("/") == -1)
		{
			return new String[] { getThemedUrl(theme, url) };
		}
		String[] parts = theme.split("/");
		String[] themedUrls = new String[parts.length];
		StringBuilder currentPrefix = new StringBuilder();
		for (int i = 0; i < parts.length; i++)
		{
			if (i > 0)
			{
				currentPrefix.append("/");
			}
			currentPrefix.append(parts[i]);
			// Filled from the end, so "a/b" gives ["a/b/url", "a/url"], most specific first.
			themedUrls[parts.length - (i + 1)] = getThemedUrl(currentPrefix.toString(), url);
		}
		return themedUrls;
	}

	/**
	 * Constructs a themed url string from a single url and theme specifier. For
	 * convenience this accepts domain:url, /url or url format.
	 * 
	 * @param theme
	 * @param url
	 * @return
	 */
	@Deprecated
	public static String getThemedUrl(String theme, String url)
	{
		// A url with a colon gets the theme after the colon: "dom:pages/x" with theme "t" becomes
		// "dom:/t/pages/x".
		int i = url.indexOf(':');
		if (i != -1)
		{
			// site theme url
			String path = url.substring(++i);
			return url.substring(0, i) + "/" + theme + (path.length() == 0 || path.startsWith("/") ? "" : "/") + path;
		}
		else
		{
			// An empty url throws here, since charAt(0) does not exist.
			if (url.charAt(0) == '/')
			{
				// site theme url
				return theme + url;
			}
			else
			{
				// site theme url
				return theme + "/" + url;
			}
		}
	}
}
