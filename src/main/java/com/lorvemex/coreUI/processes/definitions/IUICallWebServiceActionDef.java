package com.lorvemex.coreUI.processes.definitions;

/**
 * Action definition for an action which calls an external web service. 
 * 
 * 
 */
public interface IUICallWebServiceActionDef extends IUIWebServiceActionDef
{
    //No code here - just use inherited fields
}
