// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import java.util.LinkedHashMap;
import java.util.Map;

import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;

/**
 * One row of a list of entities: the key and the listed values.
 */
public class KeyedListElement<K extends IEntityKey> implements IKeyedListElement<K> {
	private final K key;

	private final Map<String, Object> data;

	private boolean selected = false;

	public KeyedListElement(K key) {
		this(key, new LinkedHashMap<String, Object>());
	}

	public KeyedListElement(K key, Map<String, Object> data) {
		this.key = key;
		this.data = data;
	}

	public K getKey() {
		return key;
	}

	public Map<String, Object> getData() {
		return data;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
