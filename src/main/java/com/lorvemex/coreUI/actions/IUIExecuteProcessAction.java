package com.lorvemex.coreUI.actions;

import com.lorvemex.coreUI.processes.IUIProcess;

/**
 * This interface represents an action that calls either a synchronous or an sub
 * process, which then may call further actions.
 * 
 *
 */
public interface IUIExecuteProcessAction 
    extends IUIBuiltInAction
{
    /**
     * Gets the process to be executed for this action.
     *
     * @return a process to execute.
     */
    IUIProcess getExecuteProcess();

}
