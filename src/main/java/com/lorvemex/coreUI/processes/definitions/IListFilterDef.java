package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Models filter definitions for the method present in the list definition.
 * 
 * 
 */
public interface IListFilterDef extends IEntity
{
    /**
     * Sets the filter id property.
     * 
     * @param idString
     *            the filter id.
     * @throws PropertyValidationException when the id or type is null
     */
    void setId(String idString)
        throws PropertyValidationException;
    
    /**
     * Gets the filter id property.
     * 
     * @return the filter id.
     */
    String getId();
    
    /**
     * Sets the type of the filter property.
     * 
     * @param typeString
     *            the filter type.
     * @throws PropertyValidationException when the id or type is null
     */
    void setType(String typeString)
            throws PropertyValidationException;
    
    /**
     * Gets the type of the filter.
     * 
     * @return the filter type.
     */
    String getType();
}
