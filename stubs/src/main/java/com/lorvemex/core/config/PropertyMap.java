// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.config;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings held in memory. A setting is looked for among those set by the program, then among the
 * JVM system properties, then among the defaults (read from a configuration file).
 */
public class PropertyMap implements IPropertyMap {
	private final ConcurrentHashMap<String, String> properties = new ConcurrentHashMap<String, String>();

	private final ConcurrentHashMap<String, String> defaults = new ConcurrentHashMap<String, String>();

	public String getProperty(String name) {
		String value = properties.get(name);
		if (value == null)
			value = System.getProperty(name);
		return value != null ? value : defaults.get(name);
	}

	/**
	 * Sets a default: used where neither the program nor a system property sets the setting.
	 */
	public void setDefault(String name, String value) {
		defaults.put(name, value);
	}

	public String getProperty(String name, String defaultValue) {
		String value = getProperty(name);
		return value != null ? value : defaultValue;
	}

	public void setProperty(String name, String value) {
		if (value == null)
			properties.remove(name);
		else
			properties.put(name, value);
	}

	public boolean getBooleanProperty(String name, boolean defaultValue) {
		String value = getProperty(name);
		return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
	}

	public int getIntProperty(String name, int defaultValue) {
		String value = getProperty(name);
		if (value == null)
			return defaultValue;
		try {
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public String getFactoryClass(String factoryName, String defaultClassName) {
		String value = getProperty(factoryName);
		if (value == null && !factoryName.startsWith("Factory."))
			value = getProperty("Factory." + factoryName);
		return value != null ? value : defaultClassName;
	}

	public Set<String> getPropertyNames() {
		Set<String> names = new TreeSet<String>(defaults.keySet());
		names.addAll(properties.keySet());
		return names;
	}
}
