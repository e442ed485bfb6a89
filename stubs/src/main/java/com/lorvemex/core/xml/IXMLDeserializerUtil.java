// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import java.io.InputStream;

import com.lorvemex.core.entities.XMLParseException;

/**
 * Reads XML text back into the registered entity classes its elements name.
 */
public interface IXMLDeserializerUtil {
	Object createFromXML(String xml) throws XMLParseException;

	Object createFromXML(InputStream in) throws XMLParseException;

	/**
	 * The kinds of utility that reads entities from XML.
	 */
	enum DeserializerType {
		/** Through JAXB, from the classes' XML binding. */
		JAXB
	}
}
