// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence;

/**
 * The kinds of generated keys.
 */
public enum KeyType {
	/** A globally unique id (a random UUID, 36 characters). */
	GUID
}
