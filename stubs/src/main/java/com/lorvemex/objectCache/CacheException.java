// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.objectCache;

/**
 * A cache could not store or give back an object.
 */
public class CacheException extends Exception {
	private static final long serialVersionUID = 1L;

	public CacheException(String message) {
		super(message);
	}

	public CacheException(String message, Throwable cause) {
		super(message, cause);
	}
}
