// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jmx.factories;

import java.lang.management.ManagementFactory;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import com.lorvemex.core.jmx.IJMXMBeanServer;
import com.lorvemex.core.jmx.JMXException;

/**
 * Gives the MBean server of a domain: the MBeans are registered with the virtual machine's
 * platform MBean server, as {@code <domain>:name=<name>}.
 */
public class JMXMBeanServerFactory {
	private static final JMXMBeanServerFactory INSTANCE = new JMXMBeanServerFactory();

	private final ConcurrentHashMap<String, IJMXMBeanServer> servers = new ConcurrentHashMap<String, IJMXMBeanServer>();

	public static JMXMBeanServerFactory getInstance() {
		return INSTANCE;
	}

	public IJMXMBeanServer getMBeanServer(String domainName) {
		return servers.computeIfAbsent(domainName, PlatformDomainServer::new);
	}

	private static final class PlatformDomainServer implements IJMXMBeanServer {
		private final String domainName;
		private final MBeanServer server = ManagementFactory.getPlatformMBeanServer();

		PlatformDomainServer(String domainName) {
			this.domainName = domainName;
		}

		private ObjectName objectName(String name) throws JMXException {
			try {
				return new ObjectName(domainName, "name", ObjectName.quote(name));
			}
			catch (Exception e) {
				throw new JMXException(e, "InvalidName", "Not an MBean name: " + name);
			}
		}

		public void registerMBean(Object mbean, String name) throws JMXException {
			try {
				server.registerMBean(mbean, objectName(name));
			}
			catch (JMXException e) {
				throw e;
			}
			catch (Exception e) {
				throw new JMXException(e, "CouldNotRegister", "Could not register the MBean " + name + " in " + domainName + ": " + e);
			}
		}

		public void unregisterMBean(String name) throws JMXException {
			try {
				server.unregisterMBean(objectName(name));
			}
			catch (JMXException e) {
				throw e;
			}
			catch (Exception e) {
				throw new JMXException(e, "CouldNotUnregister", "Could not unregister the MBean " + name + " in " + domainName + ": " + e);
			}
		}

		public boolean isRegistered(String name) {
			try {
				return server.isRegistered(objectName(name));
			}
			catch (JMXException e) {
				return false;
			}
		}
	}
}
