package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntity;

import java.util.Map;

/**
 * An interface definition for a non operating comment which is added to a state or outcome.
 * 
 */
public interface IUIComment extends IEntity
{
    /**
     * Gets the flow options for this state.
     * 
     * @return flow options for this state.
     */
    public IFlowOptions getFlowOptions();
    
    /**
     * Sets the flow options for this state.
     * 
     * @param flowOptions
     */
    public void setFlowOptions( IFlowOptions flowOptions );
    
    /**
     * Gets an unmodifiable Map of the UI hints for this state.
     * 
     * @return the Map of uiHints
     */
    public Map< String, String > getUiHints();
    
    /**
     * Gets the UI Hint corresponding to the key.
     * 
     * @param keyString Key of the uiHint
     * @return Returns uiHint process of UI when it is rendered.
     */
    public String getUiHint(String keyString);
    
    /**
     * Sets a UI hint for this step.
     * 
     * @param keyString
     *            key of the uiHint
     * @param valueString
     *            hint to be displayed when the action is being executed - this can be <code>null</code> to remove existing
     *            values.
     */
    public void setUiHint( String keyString, String valueString );
    
    /**
     * Clears all the UI hints currently attached to the action.
     */
    public void clearUiHints();
    
    /**
     * Returns the comment.
     * 
     * @return The comment.
     */
    public String getComment();
    
    /**
     * Sets the comment.
     * 
     * @param comment
     *            comment.
     */
    public void setComment( String comment );
}
