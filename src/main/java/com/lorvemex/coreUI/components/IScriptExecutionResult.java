package com.lorvemex.coreUI.components;

/**
 * The interface for providing the result of a script execution back to the caller.
 * 
 * 
 */
public interface IScriptExecutionResult<T>
{
    /**
     * Called when the script run ends without producing a result.
     */
    void cancelled();
    /**
     * Called with the result once the script has finished.
     */
    void completed(T result);
}
