/*
 * Loads stylesheets through an IResourceReader, reading each resolved resource as UTF-8 and
 * parsing it into a StyleSheet. load consults StyleSheetCache only for read-locked requests when
 * caching is enabled. It caches a MISSING_CACHE marker when a key resolves to nothing, and caches
 * each loaded sheet under the sheet's own key. The path and themed loadStyleSheet overloads both
 * end in load with a read lock.
 */
package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.persistence.IFilePathConstructor;
import com.lorvemex.core.resources.CachingFileResourceResolver;
import com.lorvemex.core.resources.IResourceContext;
import com.lorvemex.core.resources.IResourceReader;
import com.lorvemex.core.resources.IResourceResolver;
import com.lorvemex.core.resources.ResourceContext;
import com.lorvemex.core.resources.ResourceLogger;
import com.lorvemex.core.servers.BaseResourceReaderServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

public class StyleSheetResourceReaderServer extends BaseResourceReaderServer<IStyleSheetKey, IStyleSheet> implements IStyleSheetServer {

	private static final Logger logger = Logger.getLogger(StyleSheetResourceReaderServer.class);

    /**
     * Creates a Resource Reader Server object based on the specified reader, search folders and key path constructor.
     * 
     * @param reader
     */
    public StyleSheetResourceReaderServer(IResourceReader reader, String[] searchFolders, IFilePathConstructor<IEntityKey> keyPathConstructor)
    {
        super(reader, searchFolders, keyPathConstructor);
    }

    /**
     * Creates a Resource Reader Server object.
     * 
     * @param reader
     */
    public StyleSheetResourceReaderServer(IResourceReader reader)
    {
        // Null search folders are passed to the base class. Keys map to paths with the same
        // constructor the file server uses.
        this(reader, null, new StyleSheetFilePathConstructor());
    }

    
    public QName getServerQName() throws DatabaseException {
    	return StyleSheet.ENTITY_QNAME;
    }
    
	@Override
	protected String getCacheID() {
		return "StyleSheetCache";
	}

	public IStyleSheet loadStyleSheet(String path) throws DatabaseException {
	    return load(new StyleSheetKey(path), LockType.READ_LOCK);
	}

	@Override
	public IStyleSheet load(IStyleSheetKey key, LockType lockType) throws DatabaseException {
		
		IFileResource resource = null;
		try
		{	
			IStyleSheet styleSheet = null;

            // Only read-locked loads use the cache; any other lock type always reads the resource.
            if (lockType == LockType.READ_LOCK && isCacheEnabled())
            {
                Object cachedObject = CacheManager.getCacheEntity(getCacheID(), key);

                if (cachedObject instanceof IStyleSheet)
                {
                    return (IStyleSheet) cachedObject;
                }
                
                if (cachedObject == MISSING_CACHE)
                {
                    // A cached miss returns null, while a fresh miss below throws
                    // NoSuchRecordException. Callers must handle both outcomes.
                    return null;
                }		
            }
			
            resource = resolveResource(key);
			
			if (resource==null)
			{
				ResourceLogger.logResourceNotFound(this.getClass(), key, null);
				
				if (isCacheEnabled())
				{
					// The marker is stored under the key, so later read-locked loads of that key
					// return null while the entry stays cached.
					CacheManager.putCacheEntity(getCacheID(), key, MISSING_CACHE);
				}
				
				throw new NoSuchRecordException(key);
			}
			
			Reader in = null;

			try
			{
				in = new BufferedReader(new InputStreamReader(resource.getInputStream(), StandardCharsets.UTF_8));
				styleSheet = new StyleSheet();
				((StyleSheet)styleSheet).loadStyleSheet(in, resource.getAbsolutePath());

			}
			catch (IOException e)
			{
				logger.log(1000, "Failed to read stylesheet: "+ resource.getAbsolutePath() ,e);
			}
			finally
			{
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
        
            if (lockType == LockType.READ_LOCK && isCacheEnabled())
            {
                // The sheet is cached under the key it reports for itself, not under the requested
                // key.
                CacheManager.putCacheEntity(getCacheID(), styleSheet.getKey(), styleSheet);
            }
			
			ResourceLogger.logResourceLoaded(this.getClass(), key, resource.getAbsolutePath());
			
			return styleSheet;
			
		}
		catch (NoSuchRecordException ex)
		{
			// A missing record is rethrown untouched, because it was already logged as not found
			// above.
			throw ex;
		}
		catch (DatabaseException ex)
		{
			ResourceLogger.logResourceFailed(this.getClass(), key, null);
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other failure is logged together with the resolved location, when there is one,
			// and wrapped in a DatabaseException.
			ResourceLogger.logResourceFailed(this.getClass(), key, resource!=null ? resource.getAbsolutePath() : null);
			throw new DatabaseException(ex);
		}
	}

	@Override
	public IStyleSheet loadStyleSheet(String path, String theme, String parentTheme)
			throws DatabaseException {
		
	 	IStyleSheet styleSheet = null;
	 	
	 	IResourceResolver resourceResolver = new CachingFileResourceResolver();
	 	IResourceContext context = new ResourceContext();

	 	String styleSheetPath = null;
	 	
	 	String resourceName = path;
	 	if (!resourceName.endsWith(".css"))
	 	{
	 		resourceName = path + ".css";
	 	}
	 	
	 	context.setTheme(theme);
	 	context.setParentTheme(parentTheme);
		context.setSearchRoots(resourceResolver.getDefaultSearchRoots("StyleSheet"));
		
		// Same themed resolution as the file server. The resolved path, without its .css
		// extension, then goes through this server's load and cache.
		styleSheetPath = resourceResolver.resolveResouceURL(context, resourceName, null);

		if (styleSheetPath==null) {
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
