package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Keys for a UI link def which contains the linkID property.
 * 
 * 
 */
public interface IUILinkDefKey extends IEntityKey
{
    /**
     * Gets the linkID
     * @return linkID
     */
    String getLinkID();
    
    /**
     * Sets the linkID - this can only be set if it is currently null - i.e. the link hasn't yet been added to the process definition.
     * 
     * @param id
     *            the linkID
     * @throws PropertyValidationException if the link ID change on a link that has already been added to a process definition
     */
    void setLinkID(String id) throws PropertyValidationException;
}
