// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

/**
 * Marks a server whose entities may be exported (listed and read out in full).
 */
public interface IExportServer {
}
