package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Database server for field validator definitions, keyed by IFieldValidatorDefinitionKey. It lists
 * rows through the base list method.
 */
public class FieldValidatorDefinitionDBServer extends BaseDBServer<IFieldValidatorDefinitionKey, IFieldValidatorDefinition> implements IFieldValidatorDefinitionServer
{
    /**
     * Name of the list method used by listAll.
     */    
    public static final String LIST_ALL_METHOD = "listAll";
        
    /**
     * Returns the entity QName for the field validator definition server.
     * 
     * @return the field validator definition entity QName
     * @throws DatabaseException
     */
    @Override
    public QName getServerQName() throws DatabaseException
    {
        // Uses the base FieldValidatorDefinition QName, so all validator subtypes share this one
        // server.
        return FieldValidatorDefinition.ENTITY_QNAME;         
    }   

    /**
     * The column names must match the persisted property paths. "fieldValidatorSetKey.setId"
     * reaches into the set key, and the list order sets the column order.
     */
    private static final List<String> ALL_COLUMNS = Arrays.asList(new String[] {"fieldValidatorId", "fieldValidatorType",
            "name", "priority", "fieldValidatorSetKey.setId"});
    
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
    {
        // Passes the method name so the base server can identify this listing; renaming
        // LIST_ALL_METHOD changes that name.
        return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
    }     
}
