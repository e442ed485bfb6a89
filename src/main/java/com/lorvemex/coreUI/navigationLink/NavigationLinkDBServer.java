/*
 * Database-backed server for navigation links: it reports the navigation link entity QName to its
 * base server and offers one listing query that asks the base class for a fixed set of columns.
 */
package com.lorvemex.coreUI.navigationLink;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * NavigationLinkDBServer database server implementation.
 */
public class NavigationLinkDBServer
        extends BaseDBServer<INavigationLinkKey, INavigationLink>
        implements INavigationLinkServer
{

    /**
     * @see com.lorvemex.core.servers.BaseDBServer#getServerQName()
     */
    @Override
    public QName getServerQName() throws DatabaseException
    {
        return NavigationLink.ENTITY_QNAME;
    }

    // Methods
    public static final String LIST_ALL_METHOD = "listAll";

    /**
     * Listing returns only the key, short key, expiry date and type; data, properties and
     * lastUpdated are not requested.
     */
    private static final List<String> ALL_COLUMNS = Arrays.asList( new String[] 
    { 
            INavigationLink.PROPERTY_LINK_KEY,
            "shortKey",
            "expiryDate",
            "type"
    });

    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
    {
        // Delegates to the inherited list call, tagged with the listAll method name so the base
        // server knows which query is being run.
        return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
    }
}
