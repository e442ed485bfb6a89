package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.core.servers.IServer;

/**
 * The server for {@link IUIProcessInstance}.
 */
public interface IUIProcessInstanceServer extends IServer<IUIProcessInstanceKey, IUIProcessInstance>,
        IPurgeableServer {

}
