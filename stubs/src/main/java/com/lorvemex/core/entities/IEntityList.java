// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.util.List;

/**
 * A list of entities, which can be filled from and copied into an array (the form in which XML
 * binding sees it).
 */
public interface IEntityList<E> extends List<E> {
	void getAsArray(E[] array);

	void populateFromArray(E[] array);
}
