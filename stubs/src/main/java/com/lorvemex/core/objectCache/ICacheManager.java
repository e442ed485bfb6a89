// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.objectCache;

/**
 * Holds the caches of one owner (a view), which can be cleared together.
 */
public interface ICacheManager {
	void clear();
}
