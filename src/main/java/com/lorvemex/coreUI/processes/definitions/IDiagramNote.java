package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.editors.IUIBoundsConstraint;
import com.lorvemex.core.entities.IEntity;

/**
 * Contains information about notes which can be associated with any syec element.
 * These probably need to model as entities so that they can exist on the diagram as
 * well as in the lists in the process defnition editor.
 * 
 */
public interface IDiagramNote extends IEntity
{
    /**
     * Returns the noteId
     * 
     * @return Note id.
     */
    String getNoteId();
    
    /**
     * Sets the noteID
     * 
     * @param noteId
     */
    void setNoteId(String noteId);
    
    
    
    /**
     * Get the description.
     * 
     * @return The description.
     */
    String getDescription();
    
    /**
     * Sets the description of the note.
     * 
     * @param description
     *            The description.
     */
    void setDescription(String description);
    
    /**
     * Get the constraint
     * 
     * @return The constraint.
     */
    IUIBoundsConstraint getConstraint();
    
    /**
     * Set the constraint
     * 
     * @param constraint - the new constraint
     */
    void setConstraint(IUIBoundsConstraint constraint);
}
