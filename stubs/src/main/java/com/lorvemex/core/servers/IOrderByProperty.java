// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

/**
 * A property a list is sorted by, with its direction.
 */
public interface IOrderByProperty {
}
