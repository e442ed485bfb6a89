package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Entity key for an IUIProcessInstance.
 * 
 */
public interface IUIProcessInstanceKey extends IEntityKey {
    /** Property name for the process instance id. */
    String PROPERTY_PROCESS_INSTANCE_ID = "processInstanceId";

    /**
     * Set the process instance id.
     * 
     * @param processInstanceId
     *            Set the process instance id.
     * @throws PropertyValidationException
     *             if the processInstanceId property can't be validated
     */
    void setProcessInstanceId(String processInstanceId) throws PropertyValidationException;

    /**
     * Get the process instance id.
     * 
     * @return Returns the process instance id.
     */
    String getProcessInstanceId();
}
