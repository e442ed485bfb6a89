package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * A definitions for an action that explicitly ends a process (rather than one that terminates it).
 * 
 * 
 */
public interface IUIEndProcessActionDef extends IUIActionDef
{
    /**
     * Property name which denotes the process outcome property.
     */
    public static final String PROCESS_OUTCOME_NAME_PROPERTY="ProcessOutcome";
    
    /**
     * @return the {@link IApplicationProcessOutcomeCode} that this step is going to signal the end of this process with. 
     */
    String getProcessOutcome();
    
    /**
     * @param processOutcomeCode
     *            the name corresponding to the {@link IApplicationProcessOutcomeCode} that this step is going to signal the end of this process with. 
     * @throws PropertyValidationException when the processOutcomeCode is null
     */
    void setProcessOutcome(
            String processOutcomeCode ) throws PropertyValidationException;
    
    /**
     * @return the Id of the process to run as default process for an outcome.
     */
    String getDefaultProcessId();
    
    /**
     * @param defaultProcessId
     *            the Id of the process to run as default process for an outcome.
     * @throws PropertyValidationException when the defaultProcessId is null
     */
    void setDefaultProcessId(
            String defaultProcessId ) throws PropertyValidationException;
}
