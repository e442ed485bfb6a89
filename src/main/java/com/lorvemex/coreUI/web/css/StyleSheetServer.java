/*
 * Front server that chains four stylesheet servers, in order: file, database, resource reader and
 * classpath. It returns the first non-null stylesheet found. The static block prepares the
 * StyleSheetCache (LONG timeout, at most 100 entries) that the delegates look up by ID. getServer
 * prefers a server from EntityServerProxy and falls back to a new instance. The database server at
 * index 1 handles listing, and is the only delegate asked for list metadata.
 */
package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.resources.DefaultResourceReader;
import com.lorvemex.core.servers.BaseDeployedEntityServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IListMetaData;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;

import java.util.List;

import javax.xml.namespace.QName;

public class StyleSheetServer extends BaseDeployedEntityServer<IStyleSheetKey, IStyleSheet> implements IStyleSheetServer {
 
	private static final Logger logger = Logger.getLogger(StyleSheetServer.class);

	/**
	 * Once a proxy lookup fails, this is set and getServer stops asking the proxy, always building
	 * a new StyleSheetServer instead.
	 */
	private static boolean useDefaultServer = false;
	
	static 
	{
	    try
		{	
		    CacheManager.createCacheBuilder("StyleSheetCache")
		                .setCacheTimeoutMillis(CacheManager.CacheTimeout.LONG)
		                .setMaxSize(100)
		                .prepareCache();
		    
		}
		catch (Throwable t) 
		{
			// The failure is only logged, so class loading still succeeds.
			logger.log(1000, "Failed to prepare cache", t);
		}
	}
	
	public StyleSheetServer() {
		// Order matters: loads try the delegates front to back, and getModificationServer relies
		// on the database server being second.
		super(new IServer[] {
				new StyleSheetFileServer(),
				new StyleSheetDBServer(),
				new StyleSheetResourceReaderServer(DefaultResourceReader.getInstance()),
				new StyleSheetClasspathServer()
			});
	}
	
    public static IStyleSheetServer getServer() {

        IStyleSheetServer server=null;

        if (!useDefaultServer) {
	        try {
	        	
	        	server = (IStyleSheetServer) EntityServerProxy.getServer(StyleSheet.ENTITY_QNAME, IServer.ServerType.DEPLOYED_ENTITY);
	        	
	        } catch (Exception ex) {
	        	logger.log(1000, "Failed to resolve a StyleSheetServer using the EntityServerProxy");	 
	           	useDefaultServer = true;
	        }
        }
	       
        // Covers both a failed proxy lookup and a proxy that returned null.
        if (server==null) {
        	server = new StyleSheetServer();
        }
        
    	return server;
    }

	@Override
	public QName getServerQName() throws DatabaseException {
		// The QName is taken from the first delegate, the file server.
		return getServers().get(0).getServerQName();
	}
	
	@Override
	public IStyleSheet loadStyleSheet(String path) throws DatabaseException 
	{	
		IStyleSheet result=null;
		
        for (IServer<IStyleSheetKey, IStyleSheet> server : getServers())
        {
            try
            {	
            	if (!(server instanceof IStyleSheetServer)) {
            		continue;
            	}
            	
                result=((IStyleSheetServer)server).loadStyleSheet(path);
                // A null result, such as a cached miss, and a NoSuchRecordException both move on
                // to the next server. Any other failure aborts the whole chain as a
                // DatabaseException.
                if (result==null) {
                	continue;
                }
                	
                return result;
            }
            catch (NoSuchRecordException e)
            {
                continue;
            }
            catch (Exception ex)
            {
                throw new DatabaseException(ex);
            }
        }
        
        // Reached only when every delegate misses. The caller gets null, not an exception.
        logger.log(300, "Failed To load Stylesheet: "+path);
         
        return result;
       
	}
	
	@Override
	public IStyleSheet loadStyleSheet(String path, String theme, String parentTheme) throws DatabaseException 
	{	
		IStyleSheet result=null;
		
        for (IServer<IStyleSheetKey, IStyleSheet> server : getServers())
        {
            try
            {	
            	if (!(server instanceof IStyleSheetServer)) {
            		continue;
            	}
            	
                result=((IStyleSheetServer)server).loadStyleSheet(path, theme, parentTheme);
                if (result==null) {
                	continue;
                }
                	
                return result;
            }
            catch (NoSuchRecordException e)
            {
                continue;
            }
            catch (Exception ex)
            {
                throw new DatabaseException(ex);
            }
        }
        
        logger.log(300, "Failed To load Stylesheet: "+path);
         
        return result;
       
	}

	@Override
	public IStyleSheet load(IStyleSheetKey key, LockType lockType) throws DatabaseException,
			NoSuchRecordException {
		// lockType is ignored: the load always runs through the delegate chain by path.
		return this.loadStyleSheet(key.getStyleSheetPath());
	}
	
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
    {
        return getModificationServer().listAll(criteria);
    }

	public static String getThemedUrl(String theme, String url)
	{

		// Worked examples with theme "t": "res:css/a.css" gives "res:/t/css/a.css", "res:/a.css"
		// gives "res:/t/a.css", and both "/a.css" and "a.css" give "t/a.css".
		int colonIndex = url.indexOf(':');

		if (colonIndex != -1)
		{
			// The pre-increment moves past the colon, so the prefix kept on the next line includes
			// it.
			String path = url.substring(++colonIndex);
			return url.substring(0, colonIndex) + "/" + theme + (path.length() == 0 || path.startsWith("/") ? "" : "/") + path;
		}

		// An empty url without a colon makes charAt(0) throw StringIndexOutOfBoundsException.
		if (url.charAt(0) == '/')
		{
			// starts with a /
			return theme + url;
		}
		else
		{
			return theme + "/" + url;
		}

	}
	
    protected IServer<IStyleSheetKey, IStyleSheet> getModificationServer()
    {
    	// the second server is the database server
    	return this.getServers().get(1);
    }

    @Override
    public IListMetaData getListMetaData(String listName) throws DatabaseException
    {
        for (IServer<IStyleSheetKey, IStyleSheet> server : getServers())
        {
            try
            {
                // Only the database server is asked. If it has no metadata for the list, the base
                // implementation answers.
                if (!(server instanceof StyleSheetDBServer)) {
                    continue;
                }
                return ((IStyleSheetServer)server).getListMetaData(listName);
            }
            catch (NoSuchRecordException e)
            {
                //server does not contain listMetaData- use the next server in the list
                continue;
            }
        }
        return super.getListMetaData(listName);
    }

}
