// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.config;

import java.util.Set;

/**
 * Named string settings, read with defaults and as booleans, numbers or factory class names.
 */
public interface IPropertyMap {
	String getProperty(String name);

	String getProperty(String name, String defaultValue);

	void setProperty(String name, String value);

	boolean getBooleanProperty(String name, boolean defaultValue);

	int getIntProperty(String name, int defaultValue);

	/**
	 * The class name set for the factory (under its name, or under "Factory." and its name), or
	 * the default.
	 */
	String getFactoryClass(String factoryName, String defaultClassName);

	Set<String> getPropertyNames();
}
