package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.IUIProcessLink;

/**
 * Interface definition for links which represent the link between a state / action and a process note. 
 * 
 */
public interface IProcessNoteLink extends IUIProcessLink, IKeyedEntity<IUILinkDefKey>
{
    /**
     * Property name for the link ID.
     */
    public static final String LINK_ID_PROPERTY = "linkID";
    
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
