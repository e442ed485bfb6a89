package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.servers.IServer;

/**
 * A server which provides the definition of a UI process - i.e. it is a (specialised) definitions server.
 * 
 * 
 */
public interface IUIProcessDefinitionServer extends IServer< IUIProcessDefKey, IUIProcessDef >
{
    
}
