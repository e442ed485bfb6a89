package com.lorvemex.coreUI.processes.definitions;

/**
 * Definitions for a Java action to execute a SECC process -> combines IUIExecuteProcessAction with IUICallWebServiceActionDef. 
 * 
 * 
 */
public interface IUICallWebProcessActionDef extends IUIExecuteProcessActionDef, IUIWebServiceActionDef
{
    //No code here - just use specified interfaces
}
