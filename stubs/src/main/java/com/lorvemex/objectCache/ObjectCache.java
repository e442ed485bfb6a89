// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.objectCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bounded cache whose entries expire: the least recently used entry goes when it is full, and an
 * entry older than the timeout is not given back. In SAFE mode objects are copied by serialization
 * both ways.
 */
public class ObjectCache<T> implements IObjectCache<T> {
	private final String name;
	private final long timeoutMillis;
	private final int maxSize;
	private final CacheMode mode;

	private final LinkedHashMap<Object, Entry> entries;

	private static final class Entry {
		final Object value;
		final long stored;

		Entry(Object value, long stored) {
			this.value = value;
			this.stored = stored;
		}
	}

	public ObjectCache(String name, long timeoutMillis, int maxSize, CacheMode mode) {
		this.name = name;
		this.timeoutMillis = timeoutMillis;
		this.maxSize = maxSize;
		this.mode = mode == null ? CacheMode.UNSAFE : mode;
		this.entries = new LinkedHashMap<Object, Entry>(16, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<Object, Entry> eldest) {
				return ObjectCache.this.maxSize > 0 && size() > ObjectCache.this.maxSize;
			}
		};
	}

	public static <T> IObjectCache<T> getInstance(Class<T> type, long timeoutMillis, int maxSize, CacheMode mode) {
		return new ObjectCache<T>(type.getName(), timeoutMillis, maxSize, mode);
	}

	public static <T> IObjectCache<T> getInstance(Class<T> type, String name, long timeoutMillis, int maxSize, CacheMode mode) {
		return new ObjectCache<T>(name, timeoutMillis, maxSize, mode);
	}

	/**
	 * The entry of the key, or null when there is none or it has expired (it is dropped then).
	 */
	private Entry live(Object key) {
		Entry entry = entries.get(key);
		if (entry != null && timeoutMillis > 0 && System.currentTimeMillis() - entry.stored > timeoutMillis) {
			entries.remove(key);
			return null;
		}
		return entry;
	}

	@SuppressWarnings("unchecked")
	public synchronized T getCacheObject(Object key) throws CacheException {
		Entry entry = live(key);
		return entry == null ? null : (T) copy(entry.value);
	}

	public synchronized void putCacheObject(Object key, T object) throws CacheException {
		entries.put(key, new Entry(copy(object), System.currentTimeMillis()));
	}

	public synchronized void removeCacheObject(Object key) {
		entries.remove(key);
	}

	public synchronized boolean contains(Object key) {
		return live(key) != null;
	}

	public synchronized void clear() {
		entries.clear();
	}

	private Object copy(Object value) throws CacheException {
		if (mode == CacheMode.UNSAFE || value == null)
			return value;
		if (!(value instanceof Serializable))
			throw new CacheException("Cache " + name + " can only copy serializable objects: " + value.getClass().getName());
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			ObjectInputStream in = new ObjectInputStreamWithLoader(new ByteArrayInputStream(bytes.toByteArray()),
					Thread.currentThread().getContextClassLoader());
			return in.readObject();
		}
		catch (IOException | ClassNotFoundException e) {
			throw new CacheException("Cache " + name + " could not copy an object", e);
		}
	}
}
