// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.objectCache;

import java.util.concurrent.ConcurrentHashMap;

import com.lorvemex.objectCache.CacheException;
import com.lorvemex.objectCache.CacheMode;
import com.lorvemex.objectCache.IObjectCache;
import com.lorvemex.objectCache.ObjectCache;

/**
 * The named caches of the virtual machine, prepared with a timeout and a size and then read and
 * written by entry. An instance holds the caches of one owner (a view), cleared together.
 */
public class CacheManager implements ICacheManager {
	/**
	 * Usual timeouts: a minute, an hour, eight hours.
	 */
	public enum CacheTimeout {
		SHORT(60 * 1000L),
		MEDIUM(60 * 60 * 1000L),
		LONG(8 * 60 * 60 * 1000L);

		private final long timeoutMillis;

		CacheTimeout(long timeoutMillis) {
			this.timeoutMillis = timeoutMillis;
		}

		public long getTimeoutMillis() {
			return timeoutMillis;
		}
	}

	/** Sets up a named cache. */
	public static class CacheBuilder {
		private final String cacheId;
		private long timeoutMillis = CacheTimeout.LONG.getTimeoutMillis();
		private int maxSize = 1000;

		CacheBuilder(String cacheId) {
			this.cacheId = cacheId;
		}

		public CacheBuilder setCacheTimeoutMillis(long timeoutMillis) {
			this.timeoutMillis = timeoutMillis;
			return this;
		}

		public CacheBuilder setCacheTimeoutMillis(CacheTimeout timeout) {
			this.timeoutMillis = timeout.getTimeoutMillis();
			return this;
		}

		public CacheBuilder setMaxSize(int maxSize) {
			this.maxSize = maxSize;
			return this;
		}

		public IObjectCache<Object> prepareCache() {
			return CacheManager.prepareCache(cacheId, timeoutMillis, maxSize, CacheMode.UNSAFE);
		}
	}

	private static final ConcurrentHashMap<String, IObjectCache<Object>> CACHES = new ConcurrentHashMap<String, IObjectCache<Object>>();

	private final String ownerId;

	private final ConcurrentHashMap<String, IObjectCache<Object>> ownCaches = new ConcurrentHashMap<String, IObjectCache<Object>>();

	public CacheManager(String ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * The owner's own cache of that name, made on first use.
	 */
	public IObjectCache<Object> getOwnCache(String cacheId) {
		return ownCaches.computeIfAbsent(cacheId, id -> new ObjectCache<Object>(ownerId + ":" + id, CacheTimeout.LONG.getTimeoutMillis(), 1000, CacheMode.UNSAFE));
	}

	public void clear() {
		for (IObjectCache<Object> cache : ownCaches.values())
			cache.clear();
		ownCaches.clear();
	}

	public static CacheBuilder createCacheBuilder(String cacheId) {
		return new CacheBuilder(cacheId);
	}

	/**
	 * Prepares the named cache (a cache already prepared is kept).
	 */
	public static IObjectCache<Object> prepareCache(String cacheId, long timeoutMillis, int maxSize, CacheMode mode) {
		return CACHES.computeIfAbsent(cacheId, id -> new ObjectCache<Object>(id, timeoutMillis, maxSize, mode));
	}

	/**
	 * The named cache, or null when it was not prepared.
	 */
	@SuppressWarnings("unchecked")
	public static <T> IObjectCache<T> getCache(String cacheId) {
		return (IObjectCache<T>) CACHES.get(cacheId);
	}

	/**
	 * The entry of the named cache (prepared with the defaults when it was not), or null.
	 */
	public static Object getCacheEntity(String cacheId, Object key) {
		try {
			return cacheFor(cacheId).getCacheObject(key);
		}
		catch (CacheException e) {
			return null;
		}
	}

	public static void putCacheEntity(String cacheId, Object key, Object value) {
		try {
			cacheFor(cacheId).putCacheObject(key, value);
		}
		catch (CacheException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public static void removeCacheEntity(String cacheId, Object key) {
		IObjectCache<Object> cache = CACHES.get(cacheId);
		if (cache != null)
			cache.removeCacheObject(key);
	}

	/**
	 * Empties the named cache, if it was prepared.
	 */
	public static void clearCache(String cacheId) {
		IObjectCache<Object> cache = CACHES.get(cacheId);
		if (cache != null)
			cache.clear();
	}

	private static IObjectCache<Object> cacheFor(String cacheId) {
		IObjectCache<Object> cache = CACHES.get(cacheId);
		return cache != null ? cache : createCacheBuilder(cacheId).prepareCache();
	}
}
