package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Key for data persistently stored for storage of UI process data.
 */
public interface IUIPersistentProcessDataKey extends IEntityKey {
    /** Property name for the persistent process data id. */
    String PROPERTY_PERSISTENT_PROCESS_DATA_ID = "persistentProcessDataId";

    /**
     * The persistent process data id.
     * 
     * @param persistentProcessDataId
     *            The persistent process data id.
     * @throws PropertyValidationException
     *             If the persistent process data id is invalid.
     */
    void setPersistentProcessDataId(String persistentProcessDataId) throws PropertyValidationException;

    /**
     * The persistent process data id.
     * 
     * @return the persistent process data id.
     */
    String getPersistentProcessDataId();
}
