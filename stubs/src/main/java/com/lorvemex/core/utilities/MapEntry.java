// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.Serializable;
import java.util.Map;

/**
 * One key and value of a map, held on their own (so an array of them can stand for the map).
 */
public class MapEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	private Object key;
	private Object value;

	public MapEntry(Map.Entry<?, ?> entry) {
		this.key = entry.getKey();
		this.value = entry.getValue();
	}

	public Object getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}
}
