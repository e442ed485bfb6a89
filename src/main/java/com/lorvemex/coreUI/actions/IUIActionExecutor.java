package com.lorvemex.coreUI.actions;

/**
 * This interface is used with <code>IUIAction</code> where the action
 * directly implements a piece of business logic.
 * 
 * 
 */
public interface IUIActionExecutor
        extends IUIBuiltInAction
{
    /**
     * Sets the wrapped action that this executor runs, which getAction then returns.
     */
    void setAction(IUIAction action);
}
