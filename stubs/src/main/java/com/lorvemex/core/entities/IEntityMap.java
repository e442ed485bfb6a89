// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.util.Map;

/**
 * A map of keyed entities by their keys, which can be filled from and copied into an array (the
 * form in which XML binding sees it).
 */
public interface IEntityMap<K, E> extends Map<K, E> {
	/**
	 * Copies the entities into the array, which has the map's size.
	 */
	void getAsArray(E[] array);

	/**
	 * Replaces the contents with the entities of the array, each under its own key.
	 */
	void populateFromArray(E[] array);

	/**
	 * Puts the entity under its own key.
	 */
	@SuppressWarnings("unchecked")
	default E put(IKeyedEntity<?> entity) {
		return put((K) entity.getKey(), (E) entity);
	}
}
