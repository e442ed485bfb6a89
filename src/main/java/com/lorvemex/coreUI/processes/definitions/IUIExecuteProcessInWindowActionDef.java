package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Action definition for an action which launches a sub process into window. 
 * 
 * 
 */
public interface IUIExecuteProcessInWindowActionDef extends IUIExecuteProcessActionDef
{
    /**
     * Property name which denotes the execute process in window ID property.
     */
    public static final String WINDOW_ID_PROPERTY="WindowId";
    
    /**
     * @return the Id of the window in which we desire to execute the process.
     */
    String getWindowId();
    
    /**
     * @param newWindowId
     *            the Id of the window in which we desire to execute the process.
     * @throws PropertyValidationException when the windowId is null
     */
    void setWindowId( String newWindowId ) throws PropertyValidationException;
}
