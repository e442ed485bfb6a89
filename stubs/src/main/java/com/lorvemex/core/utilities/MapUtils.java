// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makers of maps.
 */
public class MapUtils {
	private MapUtils() {
	}

	public static <K, V> LinkedHashMap<K, V> newLinkedHashMap() {
		return new LinkedHashMap<K, V>();
	}

	public static <K, V> Map<K, V> emptyMap(Class<K> keyType, Class<V> valueType) {
		return Collections.emptyMap();
	}
}
