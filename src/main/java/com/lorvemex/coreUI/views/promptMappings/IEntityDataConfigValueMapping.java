package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntity;

/**
 Defines one value of an entity data processor config: the name of the data to set and the
 expression that gives its value
*/
public interface IEntityDataConfigValueMapping extends IEntity {

    /**
     * Name of the data the value is set under.
     */
    public String getDataName();
    /**
     * EntityDataConfigValueMapping stores the name as given, with no check.
     */
    public void setDataName(String dataName);
    /**
     * Expression giving the value.
     */
    public String getValueExpression();
    /**
     * Holds the expression as text; this interface does not evaluate it.
     */
    public void setValueExpression(String valueExpression);

}
