// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

/**
 * The connections a process has to others.
 */
public interface IProcessConnectionsContext {
}
