package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntity;

/**
 * Maintains information about flow options which can be associated with any syec element.
 * 
 */
public interface IFlowOptions extends IEntity
{
    
    /**
     * The flag for if its locked.
     * 
     * @return The locked.
     */
    boolean isLocked();
    
    /**
     * Set the locked value
     * 
     * @param locked
     *            - The locked
     */
    void setLocked(boolean locked);
    
    /**
     * The flag for if its visible.
     * 
     * @return The visible.
     */
    boolean isVisible();
    
    /**
     * Set the visible value
     * 
     * @param visible
     *            - The visible
     */
    void setVisible(boolean visible);
    
    /**
     * Returns the comment.
     * 
     * @return The comment.
     */
    String getComment();
    
    /**
     * Sets the comment.
     * 
     * @param comment
     *            The comment.
     */
    void setComment(String comment);
}
