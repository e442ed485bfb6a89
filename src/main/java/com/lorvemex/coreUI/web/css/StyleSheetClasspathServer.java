package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.persistence.IFilePathConstructor;
import com.lorvemex.core.resources.CachingClasspathResourceResolver;
import com.lorvemex.core.resources.IResourceContext;
import com.lorvemex.core.resources.IResourceResolver;
import com.lorvemex.core.resources.ResourceContext;
import com.lorvemex.core.resources.ResourceLogger;
import com.lorvemex.core.servers.BaseClasspathServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * This class is a server which loads style sheets from the classpath.
 *
 */
public class StyleSheetClasspathServer
	extends BaseClasspathServer<IStyleSheetKey, IStyleSheet>
	implements IStyleSheetServer
{
	/** The logger for this class */
	private static final Logger logger = Logger.getLogger(StyleSheetClasspathServer.class);

	/**
	 * Construct using the context class loader of the current thread.
	 */
	public StyleSheetClasspathServer()
	{
		this(Thread.currentThread().getContextClassLoader(), null, new StyleSheetFilePathConstructor());
	}

	/**
	 * Construct using the given class loader.
	 *
	 * @param loader
	 */
	public StyleSheetClasspathServer(ClassLoader loader)
	{
		this(loader, null, new StyleSheetFilePathConstructor());
	}

	/**
	 * Provide the class loader, search folders and key path constructor.
	 *
	 * @param loader
	 * @param searchFolders
	 * @param keyPathConstructor
	 */
	public StyleSheetClasspathServer(ClassLoader loader, String[] searchFolders, IFilePathConstructor<IEntityKey> keyPathConstructor)
	{
		super(loader, searchFolders, keyPathConstructor);
	}

	/**
	 * Method to return the cache id. It is this server's own, so that a sheet missing from the
	 * resource reader server (which caches its misses under the same keys) is still looked for here.
	 *
	 * @return
	 */
	protected String getCacheID()
	{
		return "StyleSheetClasspathCache";
	}

	/**
	 * Return the entity QName used to fetch entities from this.
	 *
	 * @throws DatabaseException
	 */
	@Override
	public QName getServerQName() throws DatabaseException
	{
		return StyleSheet.ENTITY_QNAME;
	}

	/**
	 * Load the style sheet for the specified key.
	 *
	 * @return
	 * @throws DatabaseException
	 */
	@Override
	public IStyleSheet load(IStyleSheetKey key, LockType lockType)
		throws DatabaseException
	{
		URL u = null;
		try {
			//Read lock => Use cache and return if available
			IStyleSheet styleSheet = null;
			// Only read-lock loads use or fill the cache, so a load taking another lock always
			// goes back to the classpath.
			if (lockType == LockType.READ_LOCK && isCacheEnabled()) {
				Object cachedObject = CacheManager.getCacheEntity(getCacheID(), key);
				if (cachedObject instanceof IStyleSheet) {
					return (IStyleSheet)cachedObject;
				} else if (cachedObject == MISSING_CACHE) {
					return null;
				}
			}
			// Resolve the resource for the key
			u = resolveURL(key);
			if (u == null) {
				ResourceLogger.logResourceNotFound(getClass(), key, null);

				if (isCacheEnabled()) {
					CacheManager.putCacheEntity(getCacheID(), key, MISSING_CACHE);
				}
				// Caught by the DatabaseException handler below, which logs the failure and
				// rethrows it unchanged.
				throw new NoSuchRecordException(key);
			}

			Reader in = null;
			try {
				in = new BufferedReader(new InputStreamReader(u.openStream(), "UTF-8"));
				styleSheet = new StyleSheet();
				((StyleSheet)styleSheet).loadStyleSheet(in, u.getPath());
			} catch (IOException e) {
				// A read error is logged and a partly loaded sheet is still cached and returned.
				logger.log(1000, "Failed to read stylesheet: " + u.getPath(), e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						// We can't do anything.
					}
				}
			}

			//Read lock => Store result in cache
			if (lockType == LockType.READ_LOCK && isCacheEnabled()) {
				// Cached under the key built from the sheet's own styleSheetPath, which is never
				// set during the load, so this entry may not match the key being looked up.
				CacheManager.putCacheEntity(getCacheID(), styleSheet.getKey(), styleSheet);
			}

			ResourceLogger.logResourceLoaded(getClass(), key, u.toString());
			return styleSheet;
		} catch (DatabaseException ex) {
			ResourceLogger.logResourceFailed(getClass(), key, null);
			throw ex;
		} catch (Exception ex) {
			ResourceLogger.logResourceFailed(getClass(), key, u != null ? u.toString() : null);
			throw new DatabaseException(ex);
		}
	}

	/**
	 * Retrieves a style sheet from the style sheet server.
	 *
	 * @param path
	 */
	@Override
	public IStyleSheet loadStyleSheet(String path)
		throws DatabaseException
	{
		return load(new StyleSheetKey(path), LockType.READ_LOCK);
	}

	/**
	 * Load a stylesheet from the given path. The path is first resolved
	 * against the theme and parent theme; if a themed stylesheet is found it
	 * is loaded, otherwise the stylesheet for <code>path</code> is loaded.
	 *
	 * @param path
	 * @param theme - the theme path of the stylesheet to load.
	 * @param parentTheme - the path of the parent theme, if any.
	 */
	@Override
	public IStyleSheet loadStyleSheet(String path, String theme, String parentTheme)
		throws DatabaseException
	{
		IStyleSheet styleSheet = null;

		// First determine if there is a theme-specific style sheet we need to load instead.
		IResourceResolver resourceResolver = new CachingClasspathResourceResolver();
		IResourceContext context           = new ResourceContext();

		String styleSheetPath = null;
		String resourceName = path;
		// The resolver looks up the name with ".css", but loadStyleSheet(path) is given the
		// extension stripped, e.g. "a/b.css" is resolved and loaded as "a/b".
		if (!resourceName.endsWith(".css")) {
			resourceName = path + ".css";
		}

		context.setTheme(theme);
		context.setParentTheme(parentTheme);
		context.setSearchRoots(resourceResolver.getDefaultSearchRoots("StyleSheet"));
		styleSheetPath = resourceResolver.resolveResouceURL(context, resourceName, null);

		// Attempt to load the theme style sheet if we found it.
		if (styleSheetPath == null) {
			// No themed sheet found: fall back to the sheet for the unthemed path.
			styleSheet = loadStyleSheet(path);
		} else {
			if (styleSheetPath.endsWith(".css")) {
				styleSheetPath = styleSheetPath.substring(0, styleSheetPath.length() - ".css".length());
			}
			styleSheet = loadStyleSheet(styleSheetPath);
		}

		return styleSheet;
	}
}
