package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Keys for the specific IUIGroups which maintains the groupId property.
 * 
 * 
 */
public interface IUIGroupKey extends IEntityKey
{
    /**
     * Property name which denotes the groupId property.
     */
    String GROUP_ID_PROPERTY = "groupId";
    
    /**
     * Gets the groupId property.
     * 
     * @return String groupId.
     */
    String getGroupId();
    
    /**
     * Set the groupId for the group.
     * 
     * @param newGroupId New groupId for the group.
     * @throws PropertyValidationException when the groupId is null
     */
    void setGroupId(String newGroupId) throws PropertyValidationException;
}
