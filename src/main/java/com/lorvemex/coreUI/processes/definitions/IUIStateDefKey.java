package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Entity key for an IUIStateDef.
 * 
 */
public interface IUIStateDefKey extends IUIProcessElementKey {
    /**
     * Set the ID of this state
     * 
     * @param stateID
     *            The ID for the state. Normally a comparatively short name such
     *            as "Payment Details" or "OrderInput".
     * @throws PropertyValidationException
     *             If the stateID is not valid
     */
    void setStateID(String stateID) throws PropertyValidationException;

    /**
     * @return The ID of this state. Normally a comparatively short name such as
     *         "Payment Details" or "OrderInput".
     */
    String getStateID();
}
