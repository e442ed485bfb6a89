// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

/**
 * A condition that entities in a list must meet.
 */
public interface IListFilter {
}
