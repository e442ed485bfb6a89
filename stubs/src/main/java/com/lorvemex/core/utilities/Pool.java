// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A pool of objects by key, for objects costly to make that can be used again: get gives the
 * object of a key, put puts it in (or marks it used again). An object not put again within the
 * idle time, or first put longer ago than the maximum age, is dropped.
 */
public class Pool<T> {
	private final long maxIdleMs;
	private final long maxAgeMs;
	private final Map<String, Entry<T>> entries = new HashMap<String, Entry<T>>();

	private static final class Entry<T> {
		final T item;
		final long created;
		long lastUsed;

		Entry(T item, long created, long lastUsed) {
			this.item = item;
			this.created = created;
			this.lastUsed = lastUsed;
		}
	}

	/**
	 * @param maxIdleMs how long an object may lie unused in the pool
	 * @param maxAgeMs how long after it was first put an object is kept at most
	 */
	public Pool(long maxIdleMs, long maxAgeMs) {
		this.maxIdleMs = maxIdleMs;
		this.maxAgeMs = maxAgeMs;
	}

	/**
	 * The object of the key; null when there is none (or it was dropped).
	 */
	public synchronized T get(String key) {
		purge(System.currentTimeMillis());
		Entry<T> entry = entries.get(key);
		return (entry == null) ? null : entry.item;
	}

	/**
	 * Puts the object in the pool under the key; putting the same object again marks it used (its
	 * age counts from its first put).
	 */
	public synchronized void put(String key, T item) {
		long now = System.currentTimeMillis();
		purge(now);
		Entry<T> entry = entries.get(key);
		if (entry != null && entry.item == item)
			entry.lastUsed = now;
		else
			entries.put(key, new Entry<T>(item, now, now));
	}

	private void purge(long now) {
		for (Iterator<Entry<T>> it = entries.values().iterator(); it.hasNext();) {
			Entry<T> entry = it.next();
			if (now - entry.lastUsed > maxIdleMs || now - entry.created > maxAgeMs)
				it.remove();
		}
	}
}
