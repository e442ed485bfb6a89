// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.objectCache;

/**
 * A cache of objects by key, whose entries expire after a time and whose size is bounded.
 */
public interface IObjectCache<T> {
	/**
	 * The object cached under the key, or null when there is none or it has expired.
	 */
	T getCacheObject(Object key) throws CacheException;

	void putCacheObject(Object key, T object) throws CacheException;

	void removeCacheObject(Object key);

	boolean contains(Object key);

	void clear();
}
