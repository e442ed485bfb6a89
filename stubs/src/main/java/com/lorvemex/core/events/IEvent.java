// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.events;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Something that happened, named by its event name and typed by its event type, raised by a
 * source.
 */
public interface IEvent extends IEntity {
	String getEventName();

	void setEventName(String eventName);

	String getEventType();

	void setEventType(String eventType);

	String getEventSource();

	void setEventSource(String eventSource) throws PropertyValidationException;
}
