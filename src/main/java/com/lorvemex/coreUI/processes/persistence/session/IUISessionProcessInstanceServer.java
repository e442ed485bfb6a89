package com.lorvemex.coreUI.processes.persistence.session;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.core.servers.IServer;

import java.util.Date;

/**
 * Server interface to manage the persistence of session process instances.
 */
public interface IUISessionProcessInstanceServer extends IServer<IUISessionProcessInstanceKey,
        IUISessionProcessInstance>, IPurgeableServer {
    /**
     * Purges persistent session processes.
     * 
     * @param days
     *            the maximum number of days to keep.
     * @param date
     *            the reference date for the purge.
     * @return the number of process instances that were purged.
     * @throws DatabaseException
     *             if the method failed.
     */
    int purgeBySession(int days, Date date) throws DatabaseException;
}
