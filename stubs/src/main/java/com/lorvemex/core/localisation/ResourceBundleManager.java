// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import com.lorvemex.core.objectCache.CacheManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Finds the messages of a base name in a locale: the Java resource bundle (a class such as a
 * ListResourceBundle, or a .properties file) of that base name on the class path. Bundles found
 * are kept in the cache "ResourceBundles" under their {@link MessageResourceKey} text followed by
 * "|defaultLookup=" and the lookup flag.
 */
public class ResourceBundleManager {
	public static final String CACHE_ID = "ResourceBundles";

	private ResourceBundleManager() {
	}

	public static IResourceBundle getBundle(String basename, java.util.Locale locale) {
		return getBundle(basename, locale, true);
	}

	/**
	 * @param locale the locale; the default locale when null
	 * @param defaultLookup whether the messages of more general locales and of the base bundle
	 *            are looked up too, as well as those of the locale itself
	 * @return the bundle; null when defaultLookup is false and the locale has no bundle of its own
	 * @throws MissingResourceException when defaultLookup is true and there is no bundle
	 */
	public static IResourceBundle getBundle(String basename, java.util.Locale locale, boolean defaultLookup) {
		java.util.Locale l = (locale != null) ? locale : LocaleUtils.getDefaultLocale();
		String cacheKey = new MessageResourceKey(basename, new LocaleKey(l)).toString() + "|defaultLookup=" + defaultLookup;
		Object cached = CacheManager.getCacheEntity(CACHE_ID, cacheKey);
		if (cached instanceof IResourceBundle) {
			return (IResourceBundle) cached;
		}
		ResourceBundle bundle;
		try {
			bundle = ResourceBundle.getBundle(basename, l, classLoader(),
					defaultLookup ? ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT) : EXACT);
		} catch (MissingResourceException e) {
			if (defaultLookup) {
				throw e;
			}
			return null;
		}
		IResourceBundle result = new JavaResourceBundle(bundle);
		CacheManager.putCacheEntity(CACHE_ID, cacheKey, result);
		return result;
	}

	private static ClassLoader classLoader() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return loader != null ? loader : ResourceBundleManager.class.getClassLoader();
	}

	/** Looks up the bundle of the locale itself and nothing more general. */
	private static final ResourceBundle.Control EXACT = new ResourceBundle.Control() {
		@Override
		public List<java.util.Locale> getCandidateLocales(String baseName, java.util.Locale locale) {
			return Collections.singletonList(locale);
		}

		@Override
		public java.util.Locale getFallbackLocale(String baseName, java.util.Locale locale) {
			return null;
		}
	};

	private static class JavaResourceBundle implements IResourceBundle {
		private final ResourceBundle bundle;

		JavaResourceBundle(ResourceBundle bundle) {
			this.bundle = bundle;
		}

		public Iterator<String> getKeysIterator() {
			return bundle.keySet().iterator();
		}

		public String getStringResource(String key) {
			return bundle.getString(key);
		}

		public String getStringValue(String key) {
			return bundle.containsKey(key) ? bundle.getString(key) : null;
		}
	}
}
