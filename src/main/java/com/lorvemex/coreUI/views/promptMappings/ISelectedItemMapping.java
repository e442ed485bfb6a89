package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntity;

/**
 * Represents information about a selected item in an event mapping.
 */
public interface ISelectedItemMapping extends IEntity {

    /*
     * Get and Set for collection type
     */
    public String getCollectionType();
    /**
     * Collection type determines how the named collection is searched for the selected item.
     */
    public void setCollectionType(String collectionType);

    /*
     * Get and Set for collection name
     */
    public String getCollectionName();
    /**
     * Name of the collection holding the item to select.
     */
    public void setCollectionName(String collectionName);

    /*
     * Get and Set for the key to get from the collection.
     */
    public String getSelectedItemKey();
    /**
     * Key used to locate the single item inside the collection.
     */
    public void setSelectedItemKey(String selectedItemKey);

    /*
     * Get and Set for the name of the selected item
     */
    public String getTargetName();
    /**
     * Name under which the selected item is stored for later use.
     */
    public void setTargetName(String targetName);

    /*
     * Get and Set for the expression to apply to the selected item
     */
    public String getSelectedItemExpression();
    /**
     * Expression applied to the selected item before it is stored under the target name.
     */
    public void setSelectedItemExpression(String selectedItemExpression);
}
