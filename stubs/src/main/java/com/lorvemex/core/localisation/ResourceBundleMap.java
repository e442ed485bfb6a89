// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A resource bundle seen as a read-only map from key to text, so a page can write
 * {@code ${messages.KEY}}. A key the bundle lacks gives null.
 */
public class ResourceBundleMap extends AbstractMap<String, String> {
	private final IResourceBundle bundle;

	public ResourceBundleMap(IResourceBundle bundle) {
		this.bundle = bundle;
	}

	@Override
	public String get(Object key) {
		return (key == null) ? null : bundle.getStringValue(key.toString());
	}

	@Override
	public boolean containsKey(Object key) {
		return get(key) != null;
	}

	@Override
	public Set<Entry<String, String>> entrySet() {
		Set<Entry<String, String>> entries = new LinkedHashSet<Entry<String, String>>();
		for (Iterator<String> keys = bundle.getKeysIterator(); keys.hasNext();) {
			String key = keys.next();
			entries.add(new SimpleImmutableEntry<String, String>(key, bundle.getStringValue(key)));
		}
		return entries;
	}
}
