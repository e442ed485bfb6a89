package com.lorvemex.coreUI.processes.persistence;

/**
 * Represents a persisted instance of a UI process, keyed by its process
 * instance id.
 * 
 */
public interface IUIProcessInstance extends IUIBaseProcessInstance<IUIProcessInstanceKey> {

}
