/*
 * Serves read-only stylesheets from files under the application data home. loadStyleSheet(path)
 * checks the shared StyleSheetCache first and returns null when it finds the MISSING_CACHE marker.
 * On any other miss it calls the inherited load with a read lock and stores the result under the
 * path string. The themed overload resolves a themed .css resource name, then hands the path
 * without its extension to the plain overload. The inner persister, returned by
 * getEntityPersister, turns a key into a file through StyleSheetFilePathConstructor and parses it
 * into a StyleSheet. Every write operation on it throws UnsupportedOperationException.
 */
package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.persistence.IEntityPersister;
import com.lorvemex.core.persistence.IFilePathConstructor;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.resources.CachingFileResourceResolver;
import com.lorvemex.core.resources.IResourceContext;
import com.lorvemex.core.resources.IResourceResolver;
import com.lorvemex.core.resources.ResourceContext;
import com.lorvemex.core.servers.BaseFileServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.objectCache.CacheException;
import com.lorvemex.objectCache.IObjectCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.util.Date;

import javax.xml.namespace.QName;

public class StyleSheetFileServer extends BaseFileServer<IStyleSheetKey,IStyleSheet> implements IStyleSheetServer
{
	private static final Logger logger = Logger.getLogger(StyleSheetFileServer.class);
	
	/**
	 * Root directory that relative key paths are resolved against. It is read once, when the
	 * server instance is created.
	 */
	private String fileStoreRoot = PropertyRegistry.getApplicationDataHome();

	@Override
	protected String getCacheID()
	{
		return "StyleSheetCache";
	}

	@Override
	protected IEntityPersister getEntityPersister()
	{
		// A fresh persister on each call. It reads fileStoreRoot from this enclosing server
		// instance.
		return new StyleSheetFilePersister();
	}
	public IStyleSheet loadStyleSheet(String path) throws DatabaseException
	{
	    IStyleSheet styleSheet = null;
	    
	    Object cachedObject = null;
	    try
	    {
	        
	        // If no StyleSheetCache is available, loading still proceeds, just without caching.
	        IObjectCache<Object> cache = CacheManager.getCache(getCacheID());
	        if (cache != null)
	        {
	            cachedObject=(IStyleSheet)  cache.getCacheObject(path);
	        }
	        else
	        {
	            logger.log(1000, "StyleSheetCache is not initialised");
	        }
            
            if (cachedObject instanceof IStyleSheet)
            {
            	return (IStyleSheet) cachedObject;
            }
            // The MISSING_CACHE marker records a known miss for this path, so null is returned
            // without touching the file system.
            if (cachedObject==MISSING_CACHE)
            {
            	return null;
            }
            
            styleSheet=load(new StyleSheetKey(path), LockType.READ_LOCK);

            if (cache != null)
            {
                // Whatever load returned is stored under the raw path string, not under the key
                // object.
                cache.putCacheObject(path, styleSheet);
            }
	        
	    }
	    catch (CacheException ce)	    
	    {
	        // Only cache failures are wrapped here. A DatabaseException thrown by load, such as a
	        // missing record, propagates unchanged.
	        throw new DatabaseException("FailedToLoad", "Error with stylesheet cache. stylesheet:"+path, ce);
	    }

        return styleSheet;
	}
	
	 public IStyleSheet loadStyleSheet(String path, String theme, String parentTheme) throws DatabaseException {
	 	
	 	IStyleSheet styleSheet = null;
	 	
	 	IResourceResolver resourceResolver = new CachingFileResourceResolver();
	 	IResourceContext context = new ResourceContext();

	 	String styleSheetPath = null;
	 	
	 	String resourceName = path;
	 	// Resolution needs the extension: "main" becomes "main.css", while "main.css" is left as
	 	// is.
	 	if (!resourceName.endsWith(".css"))
	 	{
	 		resourceName = path + ".css";
	 	}
	 	
	 	context.setTheme(theme);
	 	context.setParentTheme(parentTheme);
		// The context carries the theme and parent theme plus the resolver's default search roots
		// for the StyleSheet resource type.
		context.setSearchRoots(resourceResolver.getDefaultSearchRoots("StyleSheet"));
		
		styleSheetPath = resourceResolver.resolveResouceURL(context, resourceName, null);

		// When nothing resolves, the original unthemed path is loaded instead.
		if (styleSheetPath==null) {
			styleSheet = loadStyleSheet(path);
		} else {
			// The extension is removed before delegating. For example, a resolved "x/main.css" is
			// loaded as "x/main".
			if (styleSheetPath.endsWith(".css")) {
				styleSheetPath = styleSheetPath.substring(0, styleSheetPath.length() - ".css".length());
			}
			
			styleSheet = loadStyleSheet(styleSheetPath);
		}
		  
	 	return styleSheet;
	 }

    /**
     * Read-only persister. All load overloads check the key or ID type, then share doLoad; every
     * modification method throws.
     */
    private class StyleSheetFilePersister implements IEntityPersister
	{
    	private IFilePathConstructor<IEntityKey> keyPathConstructor = new StyleSheetFilePathConstructor();
    	
        // ===========================
        // Load
        // ===========================

		public IKeyedEntity load(QName entityQName, Serializable id, LockType lockType) throws DatabaseException
		{
			// Any QName other than the StyleSheet entity QName is reported as a missing record,
			// not as a different error.
			if (!isStoreAvailable(entityQName))
			{
				throw new NoSuchRecordException(entityQName);
			}

			// The ID must be a path string. Anything else, including null, fails the instanceof
			// check and becomes a missing record.
			if (!(id instanceof String))
			{
				throw new NoSuchRecordException(id);
			}

			return doLoad(new StyleSheetKey((String)id));			
		}

		public IKeyedEntity load(IEntityKey key, LockType lockType) throws DatabaseException
		{
			if (!(key instanceof IStyleSheetKey))
			{
				throw new NoSuchRecordException(key);
			}

			return doLoad((IStyleSheetKey) key);
		}

		public IKeyedEntity load(QName entityQName, Serializable id, LockType lockType,
                IEntityMapping mapping) throws DatabaseException
        {
			// The mapping argument is not used. This overload behaves exactly like the one without
			// it.
			if (!isStoreAvailable(entityQName))
			{
				throw new NoSuchRecordException(entityQName);
			}

			if (!(id instanceof String))
			{
				throw new NoSuchRecordException(id);
			}

			return doLoad(new StyleSheetKey((String)id));	
        }

		public IKeyedEntity load(IEntityKey key, LockType lockType, IEntityMapping mapping)
				throws DatabaseException
		{
			if (!(key instanceof IStyleSheetKey))
			{
				throw new NoSuchRecordException(key);
			}

			return doLoad((IStyleSheetKey) key);
		}

		// ===========================
		// Util Methods
		// ===========================

		public boolean checkExists(IEntityKey key) throws DatabaseException
		{
			// A key of any other type simply does not exist in this store, so the answer is false
			// rather than an exception.
			if (key instanceof IStyleSheetKey)
			{
				return doCheckExists((IStyleSheetKey)key);
			}
			
			return false;
		}

		public boolean checkExists(IEntityKey key, IEntityMapping mapping)
				throws DatabaseException
		{
			if (key instanceof IStyleSheetKey)
			{
				return doCheckExists((IStyleSheetKey)key);
			}
			
			return false;
		}

		public boolean isStoreAvailable(QName entityQName)
		{
			return StyleSheet.ENTITY_QNAME.equals(entityQName);
		}

		// ===========================
		// Internal Helper Method
		// ===========================
		private String getFileStoreRoot()
		{
			return fileStoreRoot;
		}

		private File getFileForKey(IStyleSheetKey key)
		{
			try
			{
				// The constructor's relative path is joined onto the store root to form the file.
				return new File(getFileStoreRoot(), keyPathConstructor.getFilePath(key));
			}
			catch (Exception e)
			{
				// something wrong with the key
				return new File("");
			}
		}

		private boolean doCheckExists(IStyleSheetKey key)
		{
			return getFileForKey(key).exists();
		}

		private IStyleSheet doLoad(IStyleSheetKey key) throws DatabaseException
		{
			File file = getFileForKey(key);
			

			if (!file.exists())
			{
				// StyleSheetServer treats this exception as "try the next server".
				throw new NoSuchRecordException(file);
			}

			IStyleSheet styleSheet = null;

			if (styleSheet == null)
			{
				Reader in = null;
				try
				{
					in = new BufferedReader(new FileReader(file));
					styleSheet = new StyleSheet();
					((StyleSheet)styleSheet).loadStyleSheet(in, file.getAbsolutePath());

				}
				catch (IOException e)
				{
					// A read error is logged and not rethrown.
					logger.log(1000, "Failed to read stylesheet: "+ file.getAbsolutePath(),e);
				}
				finally
				{
					// in stays null when the FileReader cannot open the file, so only a reader
					// that was actually opened gets closed.
					if (in != null)
					{
						try
						{
							in.close();
						}
						catch (IOException e)
						{
							// just cleaning up
						}
					}
				}
			}
			return styleSheet;
		}


        // =========================================
        // Modification methods (not supported in the file based system)
        // =========================================

        public void save(IKeyedEntity entity) throws DatabaseException
        {
            // File storage here is read-only, so this and every other modification overload below
            // throws.
            throw new UnsupportedOperationException();
        }

        public boolean save(IKeyedEntity entity, boolean checkLastUpdated) throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public void save(IKeyedEntity entity, IEntityMapping mapping) throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public boolean save(IKeyedEntity entity, IEntityMapping mapping, boolean checkLastUpdated)
                throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public void insert(IKeyedEntity entity) throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public void insert(IKeyedEntity entity, IEntityMapping mapping) throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public int update(IKeyedEntity entity) throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public int update(IKeyedEntity entity, IEntityMapping mapping) throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public void delete(QName entityQName, Serializable id) throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public void delete(QName entityQName, Serializable id, IEntityMapping mapping)
                throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public void delete(IEntityKey key) throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public void delete(IEntityKey key, IEntityMapping mapping) throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public int purge(QName entityQName, Date purgeDate) throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }

        public int purge(QName entityQName, Date purgeDate, IEntityMapping mapping)
                throws DatabaseException
        {
            throw new UnsupportedOperationException();
        }
	}


}
