// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map of keyed entities by their keys, held in a map of the class given (a LinkedHashMap by
 * default, which keeps the order entities were put in).
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SimpleEntityMap<K, E> extends AbstractMap<K, E> implements IEntityMap<K, E>, java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private final Map<K, E> map;

	public SimpleEntityMap() {
		this(LinkedHashMap.class);
	}

	public SimpleEntityMap(Class<? extends Map> mapClass) {
		Map<K, E> m;
		try {
			m = mapClass.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Can't make a map of " + mapClass, e);
		}
		this.map = m;
	}

	/**
	 * The key an entity is held under.
	 */
	protected Object keyOf(E entity) {
		return ((IKeyedEntity) entity).getKey();
	}

	public void getAsArray(E[] array) {
		int i = 0;
		for (E entity : map.values()) {
			if (i >= array.length)
				break;
			array[i++] = entity;
		}
	}

	public void populateFromArray(E[] array) {
		map.clear();
		if (array != null) {
			for (E entity : array) {
				if (entity != null)
					map.put((K) keyOf(entity), entity);
			}
		}
	}

	@Override
	public E put(K key, E value) {
		return map.put(key, value);
	}

	@Override
	public E get(Object key) {
		return map.get(key);
	}

	@Override
	public E remove(Object key) {
		return map.remove(key);
	}

	@Override
	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	@Override
	public Set<Map.Entry<K, E>> entrySet() {
		return map.entrySet();
	}
}
