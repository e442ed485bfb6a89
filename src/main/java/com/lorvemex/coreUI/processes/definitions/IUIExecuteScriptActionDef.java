package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * A definitions for an action that runs a script.
 * 
 * 
 */
public interface IUIExecuteScriptActionDef extends IUIActionDef
{
    /**
     * Property name which denotes the script property.
     */
    public static final String SCRIPT_PROPERTY="script";
    
    /**
     * Gets the script to run.
     * 
     * @return The script to run.
     */
    String getScript();
    
    /**
     * Sets the script to run
     * 
     * @param newScript
     *            The script to run.
     * @throws PropertyValidationException when the script is null
     */
    void setScript( String newScript ) throws PropertyValidationException;
    
}
