package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.entities.IEntityKey;

/**
 * The key to the UIProcessDef.
 * 
 * 
 */
public interface IUIProcessDefKey extends IEntityKey
{
    /**
     * Sets the process ID property.
     * 
     * @param processIDString
     *            unique process ID viz the application calling the application process server.
     */
    void setProcessID( String processIDString );
    
    /**
     * Gets the process ID.
     * 
     * @return the process ID
     */
    String getProcessID();
    
    /**
     * Sets the version property.
     * 
     * @param versionIVersion
     *            version number to be assigned to the definition.
     */
    void setVersion( IVersion versionIVersion );
    
    /**
     * Gets the version number.
     * 
     * @return the version
     */
    IVersion getVersion();

}
