package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntity;

/**
 * ISetListCriteriaMapping
 * This interface defines the required attributes for a setListCriteria XML element.
 * Contains the Class type and a key/getter method which will be used for
 * looking up the value to be used later to create the method invocation.
 */
public interface ISetListCriteriaMapping extends IEntity{
    /**
     * Class type and key name together locate the value used to build a method invocation.
     */
    public String getClassType();
    public void setClassType(String classType);

    /**
     * Key or getter name used to look up the criteria value.
     */
    public String getKeyName();
    public void setKeyName(String keyName);
}
