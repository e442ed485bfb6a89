package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessOutcome;

/**
 * The outcome of this interface is just a place to store a debugger from a context.
 * 
 *
 */
public interface IUIProcessDebuggerOutcome extends IApplicationProcessOutcome {
    /**
     * Returns the debugger held by this outcome so it can be carried over from a context.
     */
    public IUIProcessDebugger getDebugger();
}
