/*
 * Checks the JMX view's life as a platform management bean and its event guard. The bean is
 * registered while the view is open and is gone once the view is closed. An event sent from inside
 * a view listener while another is processed is refused with a ViewException, and the view reports
 * itself busy until the outer event finishes.
 */
package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.prompts.UIActionEvent;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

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
		// The name is built from domain Lorvemex and a quoted "processView." plus the instance id,
		// so any special characters in the id stay valid in an object name.
		ObjectName name = new ObjectName("Lorvemex", "name", ObjectName.quote("processView." + view.getInstanceId()));

		Assert.assertEquals(server.getAttribute(name, "InstanceId"), view.getInstanceId());
		// Closing the view must unregister the bean under the same name.
		view.closeView();
		Assert.assertFalse(server.isRegistered(name));
	}

	/**
	 * An event sent to the view while one is processed is refused, and the view stays busy with
	 * the one still processed.
	 */
	public void aRefusedNestedEventLeavesTheViewBusy() throws Exception {
		final JMXView view = new JMXView();
		view.initialise();
		final List<Boolean> busyAfterRefusal = new ArrayList<Boolean>();
		view.addViewListener(new IViewListener() {
			public void viewEvent(IView v, IEvent event) {
				if (event.getEventName().equals("Outer")) {
					try {
						view.processEvent(new UIActionEvent("Nested"));
					} catch (ViewException refused) {
						// Recorded inside the catch while Outer is still being processed, so it
						// must be true.
						busyAfterRefusal.add(view.isProcessingEvent());
					}
				}
			}
			public void viewClosed(IView v) {}
			public void processDataAdded(IView v, IApplicationProcessDataType type, Object key, Object data) {}
			public void processDataRemoved(IView v, IApplicationProcessDataType type, Object key) {}
			// The thread id methods are stubbed only to satisfy the listener interface.
			public void setOriginatingThreadId(long id) {}
			public long getOriginatingThreadId() { return 0; }
		});
		view.processEvent(new UIActionEvent("Outer"));
		view.closeView();
		// Exactly one refusal is expected, showing that the nested event never ran the listener
		// again.
		Assert.assertEquals(busyAfterRefusal.toString(), "[true]");
		// Once the outer event returns, the view is no longer busy.
		Assert.assertFalse(view.isProcessingEvent());
	}
}
