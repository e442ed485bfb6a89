package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntityKey;

/**
 * Key for the UI view of the {@link IReportDef}.
 * 
 * 
 */
public interface IUIReportDefKey extends IEntityKey
{
    /**
     * Sets the report definition ID.
     * 
     * @param reportDefinitionIDString
     *            the report definition ID.
     */
    void setReportDefinitionId(
            String reportDefinitionIDString );
    
    /**
     * Gets the report definition ID.
     * 
     * @return the report definition ID.
     */
    String getReportDefinitionId();
}
