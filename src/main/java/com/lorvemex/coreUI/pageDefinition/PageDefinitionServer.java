package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IOptionalDatabaseSupport;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.resources.DefaultResourceReader;
import com.lorvemex.core.servers.BaseDeployedEntityServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.utilities.Logger;

import javax.xml.namespace.QName;

/**
 * Default PageDefinition server aggregates various subservers and calls to them
 * to support saving and loading.
 */
public class PageDefinitionServer extends BaseDeployedEntityServer<IPageDefinitionKey, IPageDefinition> implements IPageDefinitionServer, IOptionalDatabaseSupport {

    private static final Logger LOGGER = Logger.getLogger(PageDefinitionServer.class);
    private static boolean useDefaultServer = false;

    /**
     * Default constructor
     */
    public PageDefinitionServer() {
        super(new IServer[] { new PageDefinitionFileServer(), new PageDefinitionResourceReaderServer(DefaultResourceReader.getInstance()), new PageDefinitionClasspathServer() });
    }

    /**
     * Resolves a server via the {@link EntityServerProxy}, falling back to a
     * local server. Database support enabled if requested and possible
     * 
     * @param allowDatabaseLookup <code>true</code> if database lookup is to be
     *        used
     * @return a reference to a server interface
     */
    private static IPageDefinitionServer getServer(boolean allowDatabaseLookup) {
        IPageDefinitionServer server = null;

        // Once proxy resolution has failed, the flag stays set for the whole process, so later
        // calls skip the proxy and build a local server directly.
        if (!useDefaultServer) {
            try {
                server = (IPageDefinitionServer) EntityServerProxy.getServer(PageDefinition.ENTITY_QNAME, IServer.ServerType.DEPLOYED_ENTITY);
            } catch (Exception ex) {
                // If we can no longer find a proxy, then run in standalone
                // mode.
                LOGGER.log(1000, "Failed to resolve a PageDefinitionServer using the EntityServerProxy");
                useDefaultServer = true;
            }
        }

        // A proxy lookup can return null without throwing, so a local server is also built in that
        // case.
        if (server == null) {
            server = new PageDefinitionServer();
        }

        // Database support is added only when asked for, a database is available and the server
        // type supports it; otherwise the server is returned unchanged.
        if (allowDatabaseLookup && DataAccessContext.getDatabaseAvailable() && server instanceof IOptionalDatabaseSupport) {
            IOptionalDatabaseSupport dbSupportServer = (IOptionalDatabaseSupport) server;

            dbSupportServer.enableDatabaseSupport();
        }
        return server;
    }

    /**
     * Get a PageDefinitionServer
     * 
     * @return A PageDefinitionServer
     */
    public static IPageDefinitionServer getServer() {
        return getServer(false);
    }

    /**
     * Get a PageDefinitionServer with database support if possible
     * 
     * @return a PageDefinitionServer
     */
    public static IPageDefinitionServer getServerWithDatabaseSupport() {
        return getServer(true);
    }

    @Override
    public QName getServerQName() throws DatabaseException {
        // The QName comes from whichever subserver is first, which is the database server once
        // database support is enabled.
        return getServers().get(0).getServerQName();
    }

    @Override
    public IPageDefinition loadPageDefinition(String url) throws DatabaseException {
        IPageDefinition result = null;

        // Subservers are tried in list order and the first non-null result wins, so a database
        // server inserted at index 0 takes precedence over file, resource and classpath copies.
        for (IServer<IPageDefinitionKey, IPageDefinition> server : getServers()) {
            try {
                if (!(server instanceof IPageDefinitionServer)) {
                    continue;
                }

                result = ((IPageDefinitionServer) server).loadPageDefinition(url);

                if (result == null) {
                    continue;
                }

                return result;
            } catch (NoSuchRecordException nsre) {
                // Do nothing, continue with next server
            }
        }

        // Reached only when every subserver returned null or threw NoSuchRecordException; other
        // DatabaseExceptions escape the loop immediately.
        throw new NoSuchRecordException(url);
    }

    /**
     * Attempts to load the definition using the specified page definition
     * resource name. This includes finding the url by any specified themes.
     * 
     * @param url
     * @param theme
     * @param parentTheme
     * @return The corresponding IPageDefinition
     * @throws DatabaseException
     */
    @Override
    public IPageDefinition loadPageDefinition(String url, String theme, String parentTheme) throws DatabaseException {
        IPageDefinition result = null;

        for (IServer<IPageDefinitionKey, IPageDefinition> server : getServers()) {
            try {
                if (!(server instanceof IPageDefinitionServer)) {
                    continue;
                }

                result = ((IPageDefinitionServer) server).loadPageDefinition(url, theme, parentTheme);

                if (result == null) {
                    continue;
                }

                return result;
            } catch (NoSuchRecordException nsre) {
                // do nothing, continue with next server
            }
        }

        throw new NoSuchRecordException(url);
    }

    @Override
    public void delete(IPageDefinitionKey pageDefinitionKey) throws DatabaseException, NoSuchRecordException {

        for (IServer<IPageDefinitionKey, IPageDefinition> server : getServers()) {
            try {
                // Only file and database copies are deleted; resource and classpath definitions
                // are left untouched, and a missing record in one store does not stop deletion in
                // the next.
                if (!(server instanceof PageDefinitionFileServer || server instanceof PageDefinitionDBServer)) {
                    continue;
                }
                ((IPageDefinitionServer) server).delete(pageDefinitionKey);
            } catch (NoSuchRecordException nsre) {
                // Do nothing, continue with next server
            }
        }
    }

    protected IServer<IPageDefinitionKey, IPageDefinition> getModificationServer() {
        // Writes go to the first subserver, so enabling database support redirects modifications
        // to the database.
        return getServers().get(0);
    }

    public boolean isDatabaseEnabled() {
        return getServers().get(0) instanceof PageDefinitionDBServer;
    }

    @Override
    public void enableDatabaseSupport() {
        // The check keeps enable and disable idempotent: at most one database server is ever
        // placed at index 0.
        if (!isDatabaseEnabled()) {
            getServers().add(0, new PageDefinitionDBServer());
        }
    }

    public void disableDatabaseSupport() {
        if (isDatabaseEnabled()) {
            getServers().remove(0);
        }
    }
}
