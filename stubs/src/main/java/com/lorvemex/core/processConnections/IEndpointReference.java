// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

/**
 * Names an end point a process connects to.
 */
public interface IEndpointReference {
}
