/*
 * Declares how UI process instances are created, found, removed and persisted. A process or its
 * definition comes from a process id, a definition, or a resolver context plus an id. Live
 * instances are found by process id, window id or instance id. Persisted instances are stored,
 * retrieved and deleted by key, and listed by criteria, with the same signatures as
 * IUIProcessPersistenceManager.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.views.IProcessView;

import java.util.List;

public abstract interface IUIProcessManager
{
  public abstract void restoreView(IProcessView view)
    throws UIProcessException;
  
  public abstract List<IUIProcess> getProcessInstances(String processId)
    throws UIProcessException;
  
  public abstract List<IUIProcess> getProcessInstancesForWindow(String windowId)
    throws UIProcessException;
  
  public abstract IUIProcess getProcessInstance(String instanceId)
    throws UIProcessException;
  
  public abstract IUIProcess createProcess(String processId)
    throws UIProcessException;
  
  public abstract IUIProcess createProcess(IUIProcessDef processDef)
    throws UIProcessException;
  
  /**
   * This deprecated form takes the process set and theme as loose strings.
   * IUIProcessResolverContext holds both, together with their parent values.
   */
  @Deprecated
  public abstract IUIProcess createProcess(String processSet, String theme, String processId)
    throws UIProcessException;
  
  public abstract IUIProcess createProcess(IUIProcessResolverContext resolverContext, String processId)
    throws UIProcessException;
  
  @Deprecated
  public abstract IUIProcessDef getProcessDef(String processSet, String theme, String processId)
    throws UIProcessException;
  
  public abstract IUIProcessDef getProcessDef(IUIProcessResolverContext resolverContext, String processId)
    throws UIProcessException;
  
  /**
   * This removes a live instance by instance id, whereas deletePersistedInstance works by a
   * persistence key.
   */
  public abstract void removeProcessInstance(String instanceId)
    throws UIProcessException;
  
  /**
   * The message base name is used to look up the stored process name, and the process ID, when
   * given, is the one the process is stored under.
   */
  public abstract void persistProcessInstance(IUIProcess process, String messageBaseName, String processId)
    throws UIProcessException;
  
  public abstract IUIProcess retrievePersistedInstance(String key)
    throws UIProcessException;
  
  public abstract void deletePersistedInstance(String key)
    throws UIProcessException;
  
  public abstract List<IKeyedListElement> listPersistedProcesses(IListCriteria criteria)
    throws UIProcessException;
}
