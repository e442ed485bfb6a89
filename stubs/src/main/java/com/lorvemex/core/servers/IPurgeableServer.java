// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

/**
 * Marks a server whose old entities are purged from time to time.
 */
public interface IPurgeableServer {
}
