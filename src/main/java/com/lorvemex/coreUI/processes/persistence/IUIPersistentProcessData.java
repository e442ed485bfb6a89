package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;

/**
 * Defines data held in the persistent data store when saving a process to the
 * store.
 */
public interface IUIPersistentProcessData extends IKeyedEntity<IUIPersistentProcessDataKey> {
    /** Property name for the persistent process data id. */
    String PROPERTY_PERSISTENT_PROCESS_DATA_ID = "persistentProcessDataId";

    /**
     * Set the time and date that the process data was last updated.
     * 
     * @param lastUpdated
     *            the time and date that the process data was last updated.
     * @throws PropertyValidationException
     *             if the last updated time fails validation.
     */
    void setLastUpdated(Date lastUpdated) throws PropertyValidationException;

    /**
     * Get the time and date that the process data was last updated.
     * 
     * @return the time and date that the process data was last updated.
     */
    Date getLastUpdated();

    /**
     * Set the id of the process.
     * 
     * @param processId
     *            The id of the process.
     * @throws PropertyValidationException
     *             If the process id is invalid.
     */
    void setProcessId(String processId) throws PropertyValidationException;

    /**
     * Get the id of the process.
     * 
     * @return the id of the process.
     */
    String getProcessId();

    /**
     * Set the user ID associated with the persistent process.
     * 
     * @param userId
     *            the userId to set
     * @throws PropertyValidationException
     *             If the user ID is invalid.
     */
    void setUserId(String userId) throws PropertyValidationException;

    /**
     * Get the user ID associated with the persistent process.
     * 
     * @return the userId associated with the persistent process.
     */
    String getUserId();

    /**
     * Set the binary data held in the persistent process data.
     * 
     * @param processData
     *            the processData to set
     * @throws PropertyValidationException
     *             if the process data is invalid.
     */
    void setProcessData(byte[] processData) throws PropertyValidationException;

    /**
     * @return the binary persistent process data.
     */
    byte[] getProcessData();

    /**
     * @param persistentProcessDataId
     *            the persistent process data id to set
     * @throws PropertyValidationException
     *             Validation exception if the id cannot be set.
     */
    void setPersistentProcessDataId(String persistentProcessDataId) throws PropertyValidationException;

    /**
     * @return the persistent process data id.
     */
    String getPersistentProcessDataId();
}
