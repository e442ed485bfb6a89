package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * An base level interface. Any inherited class is suppose to be modelled against
 * this interface.
 * 
 * 
 */
public interface IUISelectionStateDef extends IUIPromptStateDef
{
    /**
     * Property name which denotes the the list property .
     */
    public static final String LIST_PROPERTY = "list"; 
    
    /**
     * Property name which denotes the from the method property .
     */
    public static final String METHOD_PROPERTY="method";
    
    /**
     * Property name which denotes the name of the method property .
     */
    public static final String NAME_PROPERTY="name";
    
    /**
     * Property name which denotes the param property.
     */
    public static final String PARAM_PROPERTY = "param";
    
    /**
     * Property name which denotes the value property.
     */
    public static final String VALUE_PROPERTY = "value";
    
    /**
     * Property name which denotes the index property.
     */
    public static final String INDEX_PROPERTY = "index";
    
    /**
     * Property name which denotes the filter property.
     */
    public static final String FILTER_PROPERTY = "filter";
    
    /**
     * Property name which denotes the filterID property.
     */
    public static final String FILTER_ID_PROPERTY = "id";
    
    /**
     * Sets List property where things needs to fetch from.
     * 
     * @param listIListDef IListDef.
     * 
     * @see IGetListDef
     * 
     * @throws PropertyValidationException when the list is null
     *             value of property is not valid
     */
    void setList(IListDef listIListDef) throws PropertyValidationException;
    
    /**
     * @return Returns IListDef.
     * 
     */
    IListDef getList();
    
}
