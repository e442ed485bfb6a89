/*
 * Loads page definitions stored as XML resources through a resource reader, keyed by URL. The
 * one-argument lookup builds a PageDefinitionKey and hands it to the inherited load under a read
 * lock. The themed lookup first resolves the resource name by theme and parent theme. It then
 * strips the .xml suffix and passes the resolved URL back to the plain lookup.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.resources.CachingResourceReaderResourceResolver;
import com.lorvemex.core.resources.IResourceContext;
import com.lorvemex.core.resources.IResourceReader;
import com.lorvemex.core.resources.IResourceResolver;
import com.lorvemex.core.resources.ResourceContext;
import com.lorvemex.core.servers.BaseResourceReaderServer;
import com.lorvemex.core.servers.LockType;

import javax.xml.namespace.QName;

/**
 * PageDefinition server reading definitions as xml resources through a
 * resource reader.
 */
public class PageDefinitionResourceReaderServer extends BaseResourceReaderServer<IPageDefinitionKey, IPageDefinition> implements IPageDefinitionServer {

    public PageDefinitionResourceReaderServer(IResourceReader reader) {
        super(reader);
    }

    @Override
    public QName getServerQName() throws DatabaseException {
        return PageDefinition.ENTITY_QNAME;
    }
    
    @Override
    public IPageDefinition loadPageDefinition(String url) throws DatabaseException {
        return load(new PageDefinitionKey(url), LockType.READ_LOCK);
    }

    @Override
    public IPageDefinition loadPageDefinition(String url, String theme, String parentTheme) throws DatabaseException {
        IPageDefinition pageDefinition = null;
        // A fresh resolver is built over this server's own reader on every themed call.
        IResourceResolver resourceResolver = new CachingResourceReaderResourceResolver(getResourceReader());
        IResourceContext context = new ResourceContext();
        String pageDefUrl = null;
        String resourceName = url + ".xml";

        context.setTheme(theme);
        context.setParentTheme(parentTheme);
        context.setSearchRoots(resourceResolver.getDefaultSearchRoots("PageDefinition"));
        pageDefUrl = resourceResolver.resolveResouceURL(context, resourceName, null);

        // If no themed resource resolves, the caller's url is loaded unchanged.
        if (pageDefUrl == null) {
            pageDefinition = loadPageDefinition(url);
        } else {
            // Trims the four-character suffix added at resourceName, so 'home.xml' becomes 'home',
            // the same key form the plain lookup expects.
            if (pageDefUrl.endsWith(".xml")) {
                pageDefUrl = pageDefUrl.substring(0, pageDefUrl.length() - ".xml".length());
            }
            pageDefinition = loadPageDefinition(pageDefUrl);
        }

        return pageDefinition;
    }
}
