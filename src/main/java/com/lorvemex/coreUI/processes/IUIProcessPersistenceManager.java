/*
 * Declares the storage for persisted processes. A process is saved under a base name and a process
 * id, then removed or retrieved by key, or listed by criteria. The signatures match those of
 * IUIProcessManager's persisted-instance methods.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.IListCriteria;

import java.util.List;

public abstract interface IUIProcessPersistenceManager
{
  public abstract void persist(IUIProcess process, String baseName, String processId)
    throws UIProcessException;
  
  public abstract void remove(String key)
    throws UIProcessException;
  
  public abstract IUIProcess retrieve(String key)
    throws UIProcessException;
  
  public abstract List<IKeyedListElement> listPersistedProcesses(IListCriteria criteria)
    throws UIProcessException;
}
