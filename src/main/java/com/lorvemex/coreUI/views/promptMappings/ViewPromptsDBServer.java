/*
 * Database server for view prompt entities that adds a listing of all stored ViewPrompts rows.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.List;

public class ViewPromptsDBServer extends BaseDBServer<IViewPromptsKey, IViewPrompts> implements IViewPromptsServer
{
    
    public static final String LIST_ALL_METHOD = "listAll";

    /**
     * Runs inside a transaction on the current session. An in-memory paged list DAO is set up with
     * the list metadata registered under listAll, the processId and viewId columns and the
     * ViewPrompts QName, and is then queried with the given criteria.
     */
    public List<IKeyedListElement> listAll(IListCriteria criteria ) throws DatabaseException
    {
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();
        try
        {
            IInMemoryPagedListDAO list = session.createListDAO();
            list.setListMetaData(getListMetaData(LIST_ALL_METHOD));
            list.setDataColumns(new String[]
            {
                    "processId", "viewId"
            });
            list.setEntityQName(ViewPrompts.ENTITY_QNAME);
            return list.list(criteria);
        }
        finally
        {
            // Runs in finally, so the transaction is committed whether list returns or throws.
            transaction.commit();
        }
    }

}
