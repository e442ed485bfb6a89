package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IExecutableApplicationProcessMetaData;

/**
 * An application process's action's metadata.
 * 
 */
public interface IUIActionMetaData
        extends IExecutableApplicationProcessMetaData
{
    /**
     * Gets the data session management type for this process action.
     *
     * @return the data session management type.
     */
    DataSessionManagementType getDataSessionManagementType();

    /**
     * Sets the data session management type for this process action.
     *
     * @param type the new data session management type.
     */
    void setDataSessionManagementType(DataSessionManagementType type);
}
