// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

/**
 * An entity identified by a key.
 */
public interface IKeyedEntity<K extends IEntityKey> extends IEntity {
	K getKey();

	/**
	 * Sets the entity's key properties from the key.
	 */
	void setKeyProperties(K key);

	/**
	 * The entity's id: its key as one string.
	 */
	String getId();

	/**
	 * Sets the key properties from the id string.
	 */
	void setId(String id);
}
