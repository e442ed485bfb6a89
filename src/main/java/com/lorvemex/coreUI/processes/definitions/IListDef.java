package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;

/**
 * Maintains information about the list of components.
 * 
 * 
 */
public interface IListDef extends IEntity
{
    /**
     * Sets the method property.
     * 
     * @param methodEntity
     *            IMethodDef
     * @throws PropertyValidationException when the method is null
     */
    void setMethod(IMethodDef methodEntity)
        throws PropertyValidationException;
    
    /**
     * Gets the method property.
     * 
     * @return IMethodDef
     */
    IMethodDef getMethod();
    
    /**
     * Sets the filters property.
     * 
     * @param filtersList
     *            - List of filter definitions for the method.
     * @throws PropertyValidationException when the filterList is null
     */
    void setFilters(List<IListFilterDef> filtersList)
        throws PropertyValidationException;
    
    /**
     * Gets the filters property.
     * 
     * @return List of filter definitions for the method.
     */
    List<IListFilterDef> getFilters();
}
