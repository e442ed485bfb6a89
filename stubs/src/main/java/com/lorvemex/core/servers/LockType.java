// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

/**
 * How an entity is loaded: to read (from the cache where one is kept), to read bypassing the
 * cache, or to update.
 */
public enum LockType {
	READ_LOCK,
	READ_LOCK_NO_CACHE,
	UPDATE_LOCK
}
