// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence;

/**
 * Gives the relative file path under which a key's entity is kept.
 */
public interface IFilePathConstructor<K> {
	String getFilePath(K key) throws Exception;
}
