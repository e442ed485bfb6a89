package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * A definitions for an action that executes another process.
 * 
 * 
 */
public interface IUIExecuteProcessActionDef extends IUIActionDef
{
    /**
     * Property name which denotes the execute process ID property.
     */
    public static final String EXECUTE_PROCESS_ID_PROPERTY="ExecuteProcessId";
    
    /**
     * @return the Id of the process to execute viz the uiProcessServer.
     */
    String getExecuteProcessId();
    
    /**
     * @param newExecuteProcessId
     *            the Id of the process to execute viz the uiProcessServer.
     * @throws PropertyValidationException when the executeProcessId is null
     */
    void setExecuteProcessId( String newExecuteProcessId ) throws PropertyValidationException;
}
