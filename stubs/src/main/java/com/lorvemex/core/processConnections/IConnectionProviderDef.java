// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

/**
 * Defines a provider of connections between processes.
 */
public interface IConnectionProviderDef {
}
