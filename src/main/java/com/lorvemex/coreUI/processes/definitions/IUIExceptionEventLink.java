package com.lorvemex.coreUI.processes.definitions;

/**
 * An exception event link. 
 * 
 * 
 */
public interface IUIExceptionEventLink extends IUIEventLinkDef
{
    /**
     * Gets the exception.
     * 
     * @return an exception
     */
    Throwable getException();
    
}
