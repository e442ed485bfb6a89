// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

/**
 * The order a list is sorted in.
 */
public enum SortDirection {
	ASCENDING,
	DESCENDING
}
