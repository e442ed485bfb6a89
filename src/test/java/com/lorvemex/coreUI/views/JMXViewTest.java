package com.lorvemex.coreUI.views;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * A JMX view shows itself as a management bean of the JMX domain while it is open.
 */
@Test
public class JMXViewTest {
	public void registersItsBeanWhileOpen() throws Exception {
		JMXView view = new JMXView();
		view.initialise();
		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		// The instance id goes into the name quoted, so the name stays valid whatever characters
		// the id holds.
		ObjectName name = new ObjectName("Lorvemex", "name", ObjectName.quote("processView." + view.getInstanceId()));

		Assert.assertEquals(server.getAttribute(name, "InstanceId"), view.getInstanceId());
		view.closeView();
		Assert.assertFalse(server.isRegistered(name));
	}
}
