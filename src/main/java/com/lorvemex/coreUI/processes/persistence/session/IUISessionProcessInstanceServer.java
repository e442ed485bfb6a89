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
     * @param maxEntriesPerSession
     *            entries more than this many sequence numbers behind the newest of their session
     *            are purged.
     * @param oldestEntry
     *            entries started before this date are purged.
     * @return the number of process instances that were purged.
     * @throws DatabaseException
     *             if the method failed.
     */
    int purgeBySession(int maxEntriesPerSession, Date oldestEntry) throws DatabaseException;
}
