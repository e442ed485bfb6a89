// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jaxb;

import java.util.Map;
import java.util.TreeMap;

/**
 * As {@link SimpleMapAdapter}, reading the entries back into a TreeMap (sorted by key).
 */
public class SimpleTreeMapAdapter extends SimpleMapAdapter {
	@Override
	protected Map<String, String> newMap() {
		return new TreeMap<String, String>();
	}
}
