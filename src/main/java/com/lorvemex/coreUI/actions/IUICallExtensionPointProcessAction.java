package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;

/**
 * This interface represents an action that calls an extension point which in 
 * turn decides which process it will call.
 * 
 *
 */
public interface IUICallExtensionPointProcessAction 
    extends IUIExecuteProcessAction
{
    /**
     * Get the next process to run. This should execute the extension point should add the data
     * necessary to execute the next process to the process data.
     *
     * @param finalAction The final action which finally executes the next process. We add this back 
     *                    on to the queue once we have found out what process we will call to execute
     *                    via the extension point.  
     * @param processData The current state of the process and it's data including any data specific
     *                    to the next process. 
     * @return The outcome that specifies which process we will execute next.
     */
    IApplicationProcessOutcome getNextProcess(
            IUIEndProcessAction  finalAction,
            IApplicationProcessData processData) 
    throws ApplicationProcessException;
}
