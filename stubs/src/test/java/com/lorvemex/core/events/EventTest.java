// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.events;

import org.testng.annotations.Test;

import com.lorvemex.core.AbstractEntityTest;

/**
 * Base of the tests of an event class: the property checks of {@link AbstractEntityTest}, with
 * the checks of the properties every event has.
 */
@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
public abstract class EventTest extends AbstractEntityTest {
	/**
	 * Whether the property checks also check the value after a serialization round trip (a value
	 * without equals, such as an exception, is not equal when read back).
	 */
	protected void setValidateSerialization(boolean validateSerialization) {
		this.validateSerialization = validateSerialization;
	}

	public void testEventNameProperty() throws Exception {
		validateStringProperty("eventName");
	}

	public void testEventTypeProperty() throws Exception {
		validateStringProperty("eventType");
	}

	public void testEventSourceProperty() throws Exception {
		validateStringProperty("eventSource");
	}
}
