/*
 * Database server for persistent UI process data. It reports the entity QName it serves and lists
 * records through the base class's list support, passing the listAll method name and three
 * columns.
 */
package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Server for handling crud on {@link IUIPersistentProcessData}.
 * 
 *
 */
public class UIPersistentProcessDataDBServer extends BaseDBServer<IUIPersistentProcessDataKey, IUIPersistentProcessData> implements IUIPersistentProcessDataServer {
    
    public static final String LIST_ALL_METHOD = "listAll";


    @Override
    public QName getServerQName() throws DatabaseException {
        return UIPersistentProcessData.ENTITY_QNAME;
    }
    
    /**
     * The columns each listed element carries: process id, user id and the data record's own id.
     */
    private static final List<String> ALL_COLUMNS = Arrays.asList("processId", "userId", "persistentProcessDataId");

    @Override
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
        return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
    }
}
