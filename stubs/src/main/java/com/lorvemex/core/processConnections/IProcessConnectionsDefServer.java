// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.servers.IServer;

/**
 * Serves {@link IProcessConnectionsDef} entities.
 */
public interface IProcessConnectionsDefServer extends IServer<ProcessConnectionsDefKey, IProcessConnectionsDef> {
}
