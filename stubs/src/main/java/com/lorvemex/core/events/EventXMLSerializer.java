// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.events;

import com.lorvemex.core.entities.BaseXMLSerializer;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.xml.IXMLWriter;

/**
 * Writes the eventType and eventName of an event, inside the event's element when asked.
 */
public class EventXMLSerializer extends BaseXMLSerializer {

	@Override
	public void serialize(IXMLWriter writer, boolean encloseWithTags, IXMLSerializable serializable)
			throws XMLSerializationException {
		if (!(serializable instanceof IEvent)) {
			throw new XMLSerializationException("Not an event: " + serializable);
		}
		IEvent event = (IEvent) serializable;
		if (encloseWithTags) {
			addStartTagWithNamespace(writer, serializable);
		}
		writer.addNode(getPrefixedName("eventType"), event.getEventType());
		writer.addNode(getPrefixedName("eventName"), event.getEventName());
		if (encloseWithTags) {
			addEndTagWithNamespace(writer, serializable);
		}
	}
}
