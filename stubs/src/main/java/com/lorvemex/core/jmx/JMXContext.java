// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jmx;

import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * The JMX settings of the program: the domain its MBeans are registered in (core config
 * {@code JMX.DomainName}, default "Lorvemex").
 */
public class JMXContext {
	private static final JMXContext INSTANCE = new JMXContext();

	public static JMXContext getInstance() {
		return INSTANCE;
	}

	public String getDomainName() {
		return PropertyRegistry.getCoreConfigs().getProperty("JMX.DomainName", "Lorvemex");
	}
}
