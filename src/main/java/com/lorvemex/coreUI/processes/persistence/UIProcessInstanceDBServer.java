/*
 * Database server for UI process instances. Its listAll builds an in-memory paged list DAO by
 * hand, inside a transaction on the current data access session, instead of using the base list
 * helper.
 */
package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.List;

/**
 * The db server for the {@link IUIProcessInstance}.
 * 
 *
 */
public class UIProcessInstanceDBServer extends BaseDBServer<IUIProcessInstanceKey, IUIProcessInstance> implements IUIProcessInstanceServer {

    public static final String LIST_ALL_METHOD = "listAll";

    @Override
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();
        try {
            IInMemoryPagedListDAO dao = session.createListDAO();
            // The list metadata is looked up by the same method name. The DAO is then told which
            // six columns to return and which entity type they belong to before it lists.
            dao.setListMetaData(getListMetaData(LIST_ALL_METHOD));
            dao.setDataColumns(new String[] {"processId", "processInstanceId", "processName", "processVersion", "startDate", "userId"});
            dao.setEntityQName(UIProcessInstance.ENTITY_QNAME);
            return dao.list(criteria);
        } finally {
            transaction.commit();
        }
    }
}
