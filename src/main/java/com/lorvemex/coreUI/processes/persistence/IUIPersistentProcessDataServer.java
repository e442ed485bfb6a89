package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.servers.IServer;

/**
 * The server for {@link IUIPersistentProcessData} entities.
 */
public interface IUIPersistentProcessDataServer extends IServer<IUIPersistentProcessDataKey, IUIPersistentProcessData> {

}
