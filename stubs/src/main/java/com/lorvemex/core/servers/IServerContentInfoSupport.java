// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

/**
 * Marks a server that can tell what it holds (list its entities).
 */
public interface IServerContentInfoSupport {
}
