package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.IApplicationProcessDataMappings;

import java.io.Serializable;

/**
 * Interface definition for the mappings associated with a Java action.
 * 
 */
public interface IActionDataMappings extends Serializable
{
    /**
     * Gets the data mappings for the outputs of the action of this type.
     * 
     * @return the action state data mappings
     */
    IApplicationProcessDataMappings getStateMappings();
    
    /**
     * Sets the data mappings for the outputs of the action of this type.
     * 
     * @param stateMappings
     *            the action state mappings
     */
    void setStateMappings(IApplicationProcessDataMappings stateMappings);
    
    /**
     * Gets the data mappings for the outputs of the process containing the action.
     * 
     * @return the containing process state data mappings
     */
    IApplicationProcessDataMappings getProcessMappings();
    
    /**
     * Sets the data mappings for the outputs of the process containing the action.
     * 
     * @param processMappings
     *            the containing process state mappings
     */
    void setProcessMappings(IApplicationProcessDataMappings processMappings);
}
