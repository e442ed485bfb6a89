package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.IUIProcess;

import java.io.IOException;
import java.util.Date;

/**
 * Represents a persisted instance of a {@link IUIProcess process}.
 * 
 */
public interface IUIBaseProcessInstance<K extends IEntityKey> extends IKeyedEntity<K>, ITimestampedEntity {
    /** Property name for the process instance id. */
    String PROPERTY_PROCESS_INSTANCE_ID = "processInstanceId";

    /**
     * Set the process id for this process instance.
     * 
     * @param processId
     *            the process id.
     * @throws PropertyValidationException
     *             if the process Id property can't be validated
     */
    void setProcessId(String processId) throws PropertyValidationException;

    /**
     * Get the process id for this process instance.
     * 
     * @return the process id.
     */
    String getProcessId();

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

    /**
     * Set the name of the process corresponding to the instance.
     * 
     * @param processName
     *            The name of the process corresponding to the instance.
     * @throws PropertyValidationException
     *             if the process name fails validation.
     */
    void setProcessName(String processName) throws PropertyValidationException;

    /**
     * Get the name of the process corresponding to the instance.
     * 
     * @return the name of the process corresponding to the instance.
     */
    String getProcessName();

    /**
     * Set the version of the process corresponding to the instance.
     * 
     * @param processVersion
     *            The version of the process.
     * @throws PropertyValidationException
     *             if the version fails to validate
     */
    void setProcessVersion(IVersion processVersion) throws PropertyValidationException;

    /**
     * Get the version of the process corresponding to the instance.
     * 
     * @return the version of the process.
     */
    IVersion getProcessVersion();

    /**
     * Set the date and time when the process was started.
     * 
     * @param startDate
     *            The date and time when the process was started.
     * @throws PropertyValidationException
     *             If the start date fails to validate.
     */
    void setStartDate(Date startDate) throws PropertyValidationException;

    /**
     * @return the date and time when the process was started.
     */
    Date getStartDate();

    /**
     * Set the ID of the user associated with the process instance.
     * 
     * @param userId
     *            The id of the user associated with the process instance.
     * @throws PropertyValidationException
     *             if the user ID fails validation.
     */
    void setUserId(String userId) throws PropertyValidationException;

    /**
     * Get the ID of the user associated with the process instance.
     * 
     * @return The id of the user associated with the process instance.
     */
    String getUserId();

    /**
     * Set the process data held in the process instance, in serialized form.
     * 
     * @param processData
     *            the process data to set.
     * @throws PropertyValidationException
     *             if the process data fails validation
     */
    void setData(byte[] processData) throws PropertyValidationException;

    /**
     * Get the process data held in the process instance, in serialized form.
     * 
     * @return the process data for the process instance.
     */
    byte[] getData();

    /**
     * Uses the data in the IUIProcess instance to fill in the properties of the
     * process instance.
     * 
     * @param process
     *            the process to persist.
     * @throws IOException
     *             if the UIProcess could not be serialized for storage.
     * @throws PropertyValidationException
     *             if the UIProcess is not valid
     */
    void populateFromProcess(IUIProcess process) throws PropertyValidationException, IOException;
}
