// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jmx;

/**
 * The MBeans of one JMX domain, registered by name.
 */
public interface IJMXMBeanServer {
	void registerMBean(Object mbean, String name) throws JMXException;

	void unregisterMBean(String name) throws JMXException;

	boolean isRegistered(String name);
}
