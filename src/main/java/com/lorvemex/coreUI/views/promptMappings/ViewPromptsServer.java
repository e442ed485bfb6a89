package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.resources.DefaultResourceReader;
import com.lorvemex.core.servers.BaseDeployedEntityServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.utilities.Logger;

import javax.xml.namespace.QName;

/**
 * The server for the deployed entity mapping the prompts for the viewId to their values.
 */
public class ViewPromptsServer extends BaseDeployedEntityServer<IViewPromptsKey, IViewPrompts>
                        implements IViewPromptsServer
{
	private static final Logger LOGGER = Logger.getLogger(ViewPromptsServer.class);
	
    /**
     * Gets an instance of the prompts server to use, falling back to a new
     * instance when the proxy cannot resolve one.
     *
     * @return the server to use.
     */
    public static IViewPromptsServer getServer()
    {
       	// Any failure while resolving the server through the proxy, including a failed cast, is
       	// logged and falls back to a new local instance instead of propagating.
       	try
       	{
			return (IViewPromptsServer)EntityServerProxy.getServer(IViewPrompts.ENTITY_QNAME, IServer.ServerType.DEPLOYED_ENTITY);
		}
       	catch (Exception ex)
       	{
       		LOGGER.log(1000, "Failed to resolve server using the EntityServerProxy", ex);
       		return new ViewPromptsServer();
		} 
    }

    /**
     * Constructor.
     */
    public ViewPromptsServer()
    {
        // Order matters: index 0 is the file server, used for modifications and the QName,
        // followed by the resource reader and then the classpath server.
        super(new IServer[] {
        		new ViewPromptsFileServer(),
                new ViewPromptsResourceReaderServer(DefaultResourceReader.getInstance()),
                new ViewPromptsClasspathServer()
        });
    }

    /**
     * Takes its QName from the file server at index 0, so reordering the array changes where this
     * value comes from.
     */
    public QName getServerQName() throws DatabaseException
    {
        return ((IServer) getServers().get(0)).getServerQName();
    }
    
    /**
     * Modifications go to the first server, the file server.
     */
    protected IServer<IViewPromptsKey, IViewPrompts> getModificationServer()
    {
    	// Raw cast of the first server. All writes go to files, never to the resource or classpath
    	// sources.
    	return (IServer) getServers().get(0);
    }
}
