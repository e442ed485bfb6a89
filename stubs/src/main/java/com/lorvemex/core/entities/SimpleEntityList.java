// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.util.ArrayList;

/**
 * A list of entities in an ArrayList.
 */
public class SimpleEntityList<E> extends ArrayList<E> implements IEntityList<E> {
	private static final long serialVersionUID = 1L;

	public SimpleEntityList() {
		super();
	}

	public void getAsArray(E[] array) {
		for (int i = 0; i < array.length && i < size(); i++)
			array[i] = get(i);
	}

	public void populateFromArray(E[] array) {
		clear();
		if (array != null) {
			for (E e : array)
				add(e);
		}
	}
}
