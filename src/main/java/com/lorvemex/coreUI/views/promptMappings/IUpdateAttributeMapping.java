/*
 * Holds five string settings for updating one bean attribute: an attribute name and a key name,
 * plus class type names for the argument and for the named target object.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntity;

/**
 * Represents information required to update a single bean attribute.
 */
public interface IUpdateAttributeMapping extends IEntity{

    /**
     * None of these setters declares a validation exception, so values are not checked through
     * this interface.
     */
    public String getAttributeName();
    public void setAttributeName(String attributeName);

    public String getKeyName();
    public void setKeyName(String keyName);

    public String getArgumentClassType();
    public void setArgumentClassType(String argumentClassType);

    public String getObjectName();
    public void setObjectName(String objectName);

    public String getObjectClassType();
    public void setObjectClassType(String objectClassType);
}
