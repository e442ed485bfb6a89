// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import java.io.OutputStream;

import com.lorvemex.core.entities.XMLSerializationException;

/**
 * Writes objects (entities bound for XML) as XML text.
 */
public interface IXMLSerializerUtil {
	/**
	 * The object as indented XML.
	 */
	String getXML(Object object) throws XMLSerializationException;

	/**
	 * The object as XML on one line.
	 */
	String getUnformattedXML(Object object) throws XMLSerializationException;

	void writeXML(Object object, OutputStream out) throws XMLSerializationException;

	/**
	 * Writes the object as an XML fragment (no declaration) into the writer; the namespaces
	 * (prefix to URI) are those the enclosing XML declares.
	 */
	void writeXML(Object object, IXMLWriter writer, java.util.Map<String, String> namespaces) throws XMLSerializationException;

	/**
	 * The kinds of utility that writes entities as XML.
	 */
	enum SerializerType {
		/** Through JAXB, from the classes' XML binding. */
		JAXB
	}
}
