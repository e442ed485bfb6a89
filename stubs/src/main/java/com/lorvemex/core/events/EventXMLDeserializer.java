// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.events;

import com.lorvemex.core.entities.IXMLDeserializer;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.XMLParseException;

import org.xml.sax.Attributes;

/**
 * Reads the eventType and eventName elements of an event into the event given; the text of the
 * element last ended is kept for subclasses that read more elements.
 */
public class EventXMLDeserializer implements IXMLDeserializer {
	private IEvent event = null;
	private final StringBuilder text = new StringBuilder();
	private String lastNodeString = "";

	@Override
	public void setXMLSerializable(IXMLSerializable entity) {
		this.event = (entity instanceof IEvent) ? (IEvent) entity : null;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attributes)
			throws XMLParseException {
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws XMLParseException {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws XMLParseException {
		lastNodeString = text.toString();
		text.setLength(0);
		if (event != null) {
			if ("eventType".equals(localName)) {
				event.setEventType(lastNodeString);
			} else if ("eventName".equals(localName)) {
				event.setEventName(lastNodeString);
			}
		}
	}

	/**
	 * The text of the element last ended.
	 */
	public String getLastNodeString() {
		return lastNodeString;
	}
}
