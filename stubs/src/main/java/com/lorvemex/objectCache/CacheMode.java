// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.objectCache;

/**
 * How a cache hands out its objects: SAFE gives each caller its own copy (by serialization),
 * UNSAFE gives the cached object itself.
 */
public enum CacheMode {
	SAFE,
	UNSAFE
}
