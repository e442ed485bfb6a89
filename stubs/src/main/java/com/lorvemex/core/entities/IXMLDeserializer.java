// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import org.xml.sax.Attributes;

/**
 * Reads one kind of entity from the parse events of its XML (as a SAX parser gives them) into the
 * entity it is given.
 */
public interface IXMLDeserializer {
	void setXMLSerializable(IXMLSerializable entity);

	void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws XMLParseException;

	void characters(char[] ch, int start, int length) throws XMLParseException;

	void endElement(String namespaceURI, String localName, String qName) throws XMLParseException;
}
