package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Key for an {@link IUIActionDef}.
 * 
 * 
 * 
 */
public interface IUIActionDefKey extends IUIProcessElementKey
{
    /**
     * Sets the action ID property - in general an IUIActionDefKey consists of the processID/versionNumber/actionID, but since the uniqueness
     * is also current with any Java primary key it isn't currently technically necessary to worry about changing the version - i.e. this
     * method can blindly set the property value. However it should be remembered that it can change later to ensure that it supports the case
     * when the version changes.
     * 
     * @param actionIDString
     *            unique action ID in the process (per version) which it is part of.
     * @throws PropertyValidationException
     *             when the parameter is null
     */
    void setActionID( String actionIDString ) throws PropertyValidationException;
    
    /**
     * Gets the action ID.
     * 
     * @return the action ID
     */
    String getActionID();
}
