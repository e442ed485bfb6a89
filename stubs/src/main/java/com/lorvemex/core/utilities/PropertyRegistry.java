// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import com.lorvemex.core.config.IPropertyMap;
import com.lorvemex.core.config.PropertyMap;

/**
 * The core configuration: settings read at start from {@code core.properties} on the class path
 * (where there is one), given as JVM system properties (which win over the file) or set by the
 * program (which wins over both). Named
 * settings (defaults in brackets): Common.ApplicationHome [working directory/lorvemex-home],
 * Common.ApplicationDataHome [home/data], Common.ApplicationCommonDataHome [data home/common],
 * Common.DevelopmentMode [false], Common.ProcessSet, Common.ParentProcessSet,
 * Common.RMIServerPort [1099], Common.ServiceDeviceType, Common.ServiceDeviceId,
 * Common.ProcessConnectionsDefinitionId, Common.ClusterNode, Common.ContainerDeviceId.
 */
public class PropertyRegistry {
	public static final String CONFIG_RESOURCE = "core.properties";

	private static final PropertyMap CORE_CONFIGS = load();

	private PropertyRegistry() {
	}

	/**
	 * Reads every {@code core.properties} on the class path (each part of the program may ship
	 * one); where two set the same name, the first found wins.
	 */
	private static PropertyMap load() {
		PropertyMap map = new PropertyMap();
		java.util.Enumeration<java.net.URL> urls;
		try {
			urls = PropertyRegistry.class.getClassLoader().getResources(CONFIG_RESOURCE);
		}
		catch (IOException e) {
			throw new IllegalStateException("Could not find " + CONFIG_RESOURCE, e);
		}
		java.util.Set<String> seen = new java.util.HashSet<String>();
		while (urls.hasMoreElements()) {
			InputStream in;
			try {
				in = urls.nextElement().openStream();
			}
			catch (IOException e) {
				throw new IllegalStateException("Could not read " + CONFIG_RESOURCE, e);
			}
			try {
				Properties properties = new Properties();
				properties.load(in);
				for (String name : properties.stringPropertyNames())
					if (seen.add(name))
						map.setDefault(name, properties.getProperty(name));
			}
			catch (IOException e) {
				throw new IllegalStateException("Could not read " + CONFIG_RESOURCE, e);
			}
			finally {
				try {
					in.close();
				}
				catch (IOException e) {
					// nothing more to do
				}
			}
		}
		return map;
	}

	public static IPropertyMap getCoreConfigs() {
		return CORE_CONFIGS;
	}

	public static String getFactoryClass(String factoryName, String defaultClassName) {
		return CORE_CONFIGS.getFactoryClass(factoryName, defaultClassName);
	}

	public static String getApplicationHome() {
		return CORE_CONFIGS.getProperty("Common.ApplicationHome", System.getProperty("user.dir") + File.separator + "lorvemex-home");
	}

	public static String getApplicationDataHome() {
		return CORE_CONFIGS.getProperty("Common.ApplicationDataHome", getApplicationHome() + File.separator + "data");
	}

	public static String getApplicationCommonDataHome() {
		return CORE_CONFIGS.getProperty("Common.ApplicationCommonDataHome", getApplicationDataHome() + File.separator + "common");
	}

	public static boolean getDevelopmentMode() {
		return CORE_CONFIGS.getBooleanProperty("Common.DevelopmentMode", false);
	}

	public static String getProcessSet() {
		return CORE_CONFIGS.getProperty("Common.ProcessSet");
	}

	public static String getParentProcessSet() {
		return CORE_CONFIGS.getProperty("Common.ParentProcessSet");
	}

	public static int getRmiServerPort() {
		return CORE_CONFIGS.getIntProperty("Common.RMIServerPort", 1099);
	}

	public static String getServiceDeviceType() {
		return CORE_CONFIGS.getProperty("Common.ServiceDeviceType");
	}

	public static String getServiceDeviceId() {
		return CORE_CONFIGS.getProperty("Common.ServiceDeviceId");
	}

	public static String getProcessConnectionsDefinitionId() {
		return CORE_CONFIGS.getProperty("Common.ProcessConnectionsDefinitionId");
	}

	public static String getClusterNode() {
		return CORE_CONFIGS.getProperty("Common.ClusterNode");
	}

	/**
	 * The percentage of its expected execution time after which a run is logged as slow (core
	 * config {@code Common.ActionExecutionTimeWarningFactor}).
	 */
	public static int getActionExecutionTimeWarningFactor(int defaultFactor) {
		return CORE_CONFIGS.getIntProperty("Common.ActionExecutionTimeWarningFactor", defaultFactor);
	}

	public static String getContainerDeviceId() {
		return CORE_CONFIGS.getProperty("Common.ContainerDeviceId");
	}
}
