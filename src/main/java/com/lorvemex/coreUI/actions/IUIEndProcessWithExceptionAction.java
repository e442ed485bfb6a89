package com.lorvemex.coreUI.actions;

/**
 * This interface is used with <code>IUIEndProcessAction</code> where the action
 * ends the process and also marks the process has ended due to an exception.
 * 
 * 
 */
public interface IUIEndProcessWithExceptionAction
        extends IUIEndProcessAction
{
    /**
     * Gets the exception that generated the end of the process.
     *
     * @return an exception.
     */
    Throwable getProcessException();
}
