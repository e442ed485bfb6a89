package com.lorvemex.coreUI.processes.persistence.session;

import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.List;

/**
 * Manages the persistence of processes associated with a session, allowing a
 * process to be stored and retrieved later.
 */
public interface IUISessionProcessPersistenceManager {
    /**
     * Persists a process for a session.
     * 
     * @param process
     *            the process to persist.
     * @param sessionId
     *            the session id used to store the process instance.
     * @param desiredHistorySequenceNo
     *            the history sequence number for the stored process instance.
     * @return the key used to retrieve the stored process instance.
     * @throws UIProcessException
     *             if the process could not be persisted.
     */
    IUISessionProcessInstanceKey persist(IUIProcess process, String sessionId, int desiredHistorySequenceNo)
            throws UIProcessException;

    /**
     * Persists a session process instance in persistent storage.
     * 
     * @param processInstance
     *            the process instance to persist.
     * @throws UIProcessException
     *             if the process instance cannot be persisted.
     */
    void persist(IUISessionProcessInstance processInstance) throws UIProcessException;

    /**
     * Removes a persisted process instance.
     * 
     * @param processInstanceKey
     *            the key that identifies the process.
     * @throws UIProcessException
     *             if the process could not be removed.
     */
    void remove(IUISessionProcessInstanceKey processInstanceKey) throws UIProcessException;

    /**
     * Retrieves a persistent process.
     * 
     * @param processInstanceKey
     *            the key of the process instance to retrieve
     * @return the UIProcess stored in the persistent store.
     * @throws UIProcessException
     *             if the process could not be retrieved.
     */
    IUIProcess retrieve(IUISessionProcessInstanceKey processInstanceKey) throws UIProcessException;

    /**
     * Retrieves a list of persisted processes using the specified criteria.
     * 
     * @param listCriteria
     *            the criteria used to select the processes.
     * @return the key data for the processes.
     * @throws UIProcessException
     *             if the specified processes cannot be retrieved from the
     *             persistent data store.
     */
    List<IKeyedListElement<IUISessionProcessInstanceKey>> listPersistedProcesses(IListCriteria listCriteria)
            throws UIProcessException;
}
