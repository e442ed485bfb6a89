package com.lorvemex.coreUI.processes.definitions;

/**
 * Contains information about notes which can be associated with any syec component.
 * 
 */
public interface IProcessNote extends IDiagramNote
{
}
