// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map of keyed entities held under the id of their keys.
 */
@SuppressWarnings("rawtypes")
public class StringEntityMap<E> extends SimpleEntityMap<String, E> implements IStringEntityMap<E> {
	private static final long serialVersionUID = 1L;

	public StringEntityMap() {
		this(LinkedHashMap.class);
	}

	public StringEntityMap(Class<? extends Map> mapClass) {
		super(mapClass);
	}

	@Override
	protected Object keyOf(E entity) {
		return BaseEntityKey.getKeyString(((IKeyedEntity) entity).getKey());
	}

	/**
	 * Holds the entity under the id given, which becomes the id of the entity's key: the map holds
	 * entities under their key ids, as it does when read back from XML.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public E put(String id, E entity) {
		IEntityKey key = ((IKeyedEntity) entity).getKey();
		if ((id != null) && (key != null) && !id.equals(BaseEntityKey.getKeyString(key))) {
			key.setId(id);
			((IKeyedEntity) entity).setKeyProperties(key);
		}
		return super.put(id, entity);
	}
}
