/*
 * Resolves style sheets and images stored in the database, plugging into
 * BaseCachingResourceResolver through the cache IDs and the resolveURL hook. It takes the lookup
 * URL's extension as the resource type and opens a data access session when none is open. It then
 * picks a database server and an entity key for that type, loads the entity under a read lock and
 * extracts its bytes. Only css, bmp, gif, jpg and png are recognised. Any other type, a load
 * failure or empty content ends as null, meaning not found.
 */
package com.lorvemex.coreUI.resources;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.factories.DBServerFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.file.InputStreamFileResource;
import com.lorvemex.core.image.IImage;
import com.lorvemex.core.image.ImageKey;
import com.lorvemex.core.resources.BaseCachingResourceResolver;
import com.lorvemex.core.resources.CachingClasspathResourceResolver;
import com.lorvemex.core.resources.IResourceResolver;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleSheetDBServer;
import com.lorvemex.coreUI.web.css.StyleSheetKey;

import java.io.ByteArrayInputStream;

public class CachingDatabaseResourceResolver extends BaseCachingResourceResolver {
    
    /** ID under which the url cache will be stored */
    private final static String    URL_CACHE_ID = CachingClasspathResourceResolver.class.getName() + ":DatabaseCache";
    /** ID under which a list of resources not found will be stored */
    private final static String    MISSINGS_CACHE_ID = CachingClasspathResourceResolver.class.getName() + ":Missing";
    /** Logger */
    private final static Logger       logger = Logger.getLogger(CachingDatabaseResourceResolver.class);
    /**
     * Types are compared with equals, so matching is case-sensitive: a type of CSS or PNG is not
     * recognised.
     */
    private static final String CSS_EXTENSION = "css";
    
    /**
     * Shared instance for getInstance; CombinedResourceResolver builds its own instance with new
     * and does not use this one.
     */
    private static IResourceResolver resourceResolver = null;
    
    public static IResourceResolver getInstance() {
        // The instance is created on the first call and the same one is returned afterwards.
        if (resourceResolver == null) {
            resourceResolver= new CachingDatabaseResourceResolver();
        }
        
        return resourceResolver;
    }
    
    /**
     * Chooses the key class from the resource type, using the full lookup URL as the identifier;
     * an unrecognised type gives null, which loadResourceFromDatabase treats as not found.
     */
    private IEntityKey createResourceKey(String resourceType, String identifier) throws UnknownEntityException {
        
        if(resourceType.equals(CSS_EXTENSION )) {
            return new StyleSheetKey(identifier);
        } else if (resourceType.equals("bmp")
            || resourceType.equals("gif")
            || resourceType.equals("jpg")
            || resourceType.equals("png")) {
            return ImageKey.fromShortUrl(identifier);
        } else {
            return null;
        }
    }
    
    /**
     * A style sheet yields the bytes of its raw file and an image yields its stored data; null or
     * any other entity type yields null.
     */
    private byte[] convertResource(IKeyedEntity<?> entity) {
        
        if(entity != null) {
            
            if( entity instanceof IStyleSheet) {
                IStyleSheet cast = (IStyleSheet)entity;
                return cast.getRawFile().getBytes();
            } else if(entity instanceof IImage) {
                IImage cast = (IImage)entity;
                return cast.getData();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
    
    /**
     * A new StyleSheetDBServer is built on each css call, while image types use the server
     * registered under IImage.ENTITY_QNAME; a failed factory lookup is logged and returns null, so
     * the resource counts as missing instead of raising an error.
     */
    private IServer<?,?> locateDatabaseServer(String resourceType) {
        if(resourceType.equals(CSS_EXTENSION)) {
            return new StyleSheetDBServer();
        } else if(resourceType.equals("bmp")
            || resourceType.equals("gif")
            || resourceType.equals("jpg")
            || resourceType.equals("png")) {
            try {
                return DBServerFactory.getInstance().getServerByName(IImage.ENTITY_QNAME);
            } catch (UnknownServerException e) {
                logger.log(300, "Failed to find server for " + IImage.ENTITY_QNAME, e);
                return null;
            }
        } else {
            return null;
        }
    }
    
    /* (non-Javadoc)
     * @see com.lorvemex.core.resources.BaseResourceResolver#getDefaultSearchRoots(java.lang.String)
     */
    @Override
    public String[] getDefaultSearchRoots(String suffix) {
        // The suffix becomes the only search root; a null suffix gives null, which
        // CombinedResourceResolver skips when it joins roots.
        return suffix != null ? new String[]{suffix} : null;
    }
    
    /* (non-Javadoc)
     * @see com.lorvemex.core.resources.BaseResourceResolver#resolveURL(java.lang.String, java.lang.String)
     */
    @Override
    protected IFileResource resolveURL(String searchRoot, String lookupUrl) {
        
        // searchRoot is not used, so the lookup URL alone identifies the resource.
        byte[] content = loadFromDatabase(lookupUrl);
        
        // Content that StringUtils.isEmpty counts as empty gives null rather than an empty file
        // resource.
        if( ! StringUtils.isEmpty(content)) {
            return new InputStreamFileResource(lookupUrl,new ByteArrayInputStream(content));
        } else {
            return null;
        }
    }
    
    /* (non-Javadoc)
     * @see com.lorvemex.core.resources.BaseResourceResolver#getURLCacheID()
     */
    @Override
    protected String getURLCacheID() {
        return URL_CACHE_ID;
    }
    
    /* (non-Javadoc)
     * @see com.lorvemex.core.resources.BaseResourceResolver#getMissingCacheID()
     */
    @Override
    protected String getMissingCacheID() {
        return MISSINGS_CACHE_ID;
    }
    
    private byte[] loadFromDatabase(String resourceName) {
        
        byte[] content = null;
        // Records whether this method opened the session, so the finally block closes only a
        // session it opened itself and leaves a caller's open session alone.
        boolean willClose = false;
        
        IDataAccessSession session = null;
        
        try {
            if (!DataAccessContext.isSessionOpen()) {
                
                try {
                    
                    session = DataAccessContext.openSession();
                    willClose=true;
                    
                } catch (DatabaseException e) {
                    logger.log(
                        1000,
                        "Couldn't open a Data Access Context in order to load the resource from the database",
                        e);
                    // Without a session nothing can be loaded, so the failure is logged and null
                    // is returned.
                    return content;
                }
            }
            
            {
                // The type is the text after the last dot, so styles/main.css gives css; with no
                // dot, lastIndexOf returns -1, the start index becomes 0 and a name like logo
                // becomes its own type, which no branch recognises.
                String fileType = resourceName.substring(resourceName.lastIndexOf('.') + 1);
                content = loadResourceFromDatabase(fileType, resourceName);
            }

            return content;
        } finally {
            
            if (willClose) {
                DatabaseUtils.safeClose(session);
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    private byte[] loadResourceFromDatabase(String type, String resourceName) {
        
        byte[] content = null;
        try {
            // The server is located before the key, so an unknown type returns early without
            // building a key.
            final IServer databaseServer = locateDatabaseServer(type);
            if(databaseServer == null) {
                return content;
            }
            final IEntityKey resourceKey = createResourceKey(type, resourceName);
            if (resourceKey == null) {
                return content;
            }
            // The load runs through raw types, which is why unchecked warnings are suppressed; any
            // exception thrown here leaves content null.
            final IKeyedEntity resource = databaseServer.load(resourceKey, LockType.READ_LOCK);
            content = convertResource(resource);
        } catch (Exception e) {
            // resource not available from the database, treated as not found
        }
        return content;
    }

}
