// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

/**
 * Describes a list a server gives: its columns.
 */
public interface IListMetaData {
}
