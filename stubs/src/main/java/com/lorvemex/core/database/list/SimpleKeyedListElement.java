// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.list;

import java.util.LinkedHashMap;
import java.util.Map;

import com.lorvemex.core.entities.IEntityKey;

/**
 * One row of a list of entities: the key and the listed values.
 */
public class SimpleKeyedListElement<K extends IEntityKey> implements IKeyedListElement<K> {
	private K key;
	private Map<String, Object> data = new LinkedHashMap<String, Object>();

	private boolean selected = false;

	public SimpleKeyedListElement() {
	}

	public SimpleKeyedListElement(K key, Map<String, Object> data) {
		this.key = key;
		this.data = data;
	}

	public K getKey() {
		return key;
	}

	public void setKey(K key) {
		this.key = key;
	}

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
