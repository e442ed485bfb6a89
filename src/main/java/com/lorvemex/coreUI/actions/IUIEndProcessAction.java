package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessOutcome;

/**
 * This interface is used with <code>IUIAction</code> where the action
 * is actually an end the process. It is used to mark the point where the
 * output to a process state machine is put together.
 * 
 * 
 */
public interface IUIEndProcessAction
        extends IUIBuiltInAction
{
    /**
     * Gets the process outcome value.
     *
     * @return the process outcome value.
     */
    IApplicationProcessOutcome getProcessOutcome();

}
