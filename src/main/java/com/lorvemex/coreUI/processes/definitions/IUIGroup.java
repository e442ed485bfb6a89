package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Collection;
import java.util.Map;

/**
 * A group which represents a hierarchy of UI process components to the UI.
 * 
 * 
 */
public interface IUIGroup extends IKeyedEntity< IUIGroupKey >
{
    /**
     * An enum to structure the collapsed Group box positioning.
     * 
     */
    public enum CollapseDirection
    {
        /** TOP_LEFT */
        TOP_LEFT, /** TOP_MIDDLE */
        /**
         * Each doc comment here sits after the comma, so it attaches to the constant on the next
         * line. The comment on this line documents TOP_RIGHT, not TOP_MIDDLE. Keep that offset if
         * you move or rename constants.
         */
        TOP_MIDDLE, /** TOP_RIGHT */
        /**
         * The constants run in reading order over a three-by-three grid: the top row first, then
         * the middle row, then the bottom row, each from left to right. That order sets ordinal()
         * and values(), so TOP_LEFT is 0 and BOTTOM_RIGHT is 8.
         */
        TOP_RIGHT, /** LEFT_MIDDLE */
        LEFT_MIDDLE, /** MIDDLE */
        /**
         * MIDDLE is the centre cell of the grid and has ordinal 4. Inserting or reordering
         * constants shifts every later ordinal.
         */
        MIDDLE, /** RIGHT_MIDDLE */
        RIGHT_MIDDLE, /** BOTTOM_LEFT */
        BOTTOM_LEFT, /** BOTTOM_MIDDLE */
        BOTTOM_MIDDLE, /** BOTTOM_RIGHT */
        /**
         * The semicolon closes the constant list. Any fields or methods added to this enum must
         * come after it.
         */
        BOTTOM_RIGHT;
    }
    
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
     */
    void setGroupId(String newGroupId);
    
    /**
     * Gets the name property for the group.
     * 
     * @return String name.
     */
    String getGroupName();
    
    /**
     * Sets the name property for the group.
     * 
     * @param newGroupName
     *            the name property for the group.
     * @throws PropertyValidationException when the groupName is null
     */
    void setGroupName(String newGroupName) throws PropertyValidationException;
    
    /**
     * The flow options for this group, i.e. room for making it hidden/locked etc.
     * 
     * @return Flow options for the group.
     */
    public IFlowOptions getFlowOptions();
    
    /**
     * Sets the flow options to the group.
     * 
     * @param newFlowOptions
     *            Sets the flow options to the group.
     */
    public void setFlowOptions(IFlowOptions newFlowOptions);
    
    /**
     * Gets an unmodifiable Map of the UI hints for this group.
     * 
     * @return The UI hints for the group.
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
     * Sets a UI hint for this group.
     * 
     * @param keyString
     *            key of the uiHint
     * @param valueString
     *            Value to be associated with the hint.
     */
    public void setUiHint( String keyString, String valueString );
    
    /**
     * Clears all UI hints.
     */
    public void clearUiHints();
    
    /**
     * Returns the keys of all elements represented in this group.
     * 
     * @return Set of components represented in this group
     */
    public Collection<IEntityKey> getChildren();
    
    /**
     * Get the way the group will be collapsed in UI.
     * 
     * @return the direction in which to collapse the group.
     */
    public CollapseDirection getCollapseDirection();

    /**
     * Set the direction in which to collapse a group.
     * 
     * @param collapseDirection
     *            the direction in which to collapse a group.
     */
    public void setCollapseDirection(CollapseDirection collapseDirection);
}
