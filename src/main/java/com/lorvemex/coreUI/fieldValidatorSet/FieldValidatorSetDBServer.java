/*
 * Connects field validator sets to the generic BaseDBServer. getServerQName links this server to
 * the FieldValidatorSet entity, and listAll calls the base list method under the name listAll,
 * asking only for the setId and name columns.
 */
package com.lorvemex.coreUI.fieldValidatorSet;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class FieldValidatorSetDBServer
    extends BaseDBServer<IFieldValidatorSetKey,IFieldValidatorSet>
    implements IFieldValidatorSetServer
{    
    public static final String LIST_ALL_METHOD = "listAll";

    @Override
    public QName getServerQName()
        throws DatabaseException
    {
        return FieldValidatorSet.ENTITY_QNAME;
    }
    
    
    /**
     * Arrays.asList gives a fixed-size list, so the columns returned by listAll are changed by
     * editing this declaration.
     */
    private static final List<String> ALL_COLUMNS = Arrays.asList
        (
            "setId",
            "name"
        );
    
    // Lists field validator sets with their id and name columns
    public List<IKeyedListElement> listAll(IListCriteria criteria)
        throws DatabaseException
    {
        return list( LIST_ALL_METHOD, criteria, ALL_COLUMNS );
    }
}
