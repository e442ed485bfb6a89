package com.lorvemex.coreUI.processes;

/**
 * {@link #getDebugger()} is used to return a {@link IUIProcessDebugger}.
 * The returned product can be determined by when setting a context.
 * 
 *
 */
public interface IUIProcessDebuggerFactory {
    /**
     * If an existing debugger exists in the context then that will be returned otherwise 
     * a formal process debugger will be returned.
     */
    public IUIProcessDebugger getDebugger();
    
    
    /**
     * If an existing debugger exists then it will be returned otherwise a new debugger 
     * will be created.  If logging or tracing is enabled then the process debugger 
     * delegate will be configure with either a log debugger or a trace debugger.
     * @param enableLog whether logging is enabled
     * @param isTrace whether tracing is enabled
     */
    public IUIProcessDebugger getDebugger(boolean enableLog, boolean isTrace);
}
