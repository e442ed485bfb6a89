// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import com.lorvemex.core.xml.IXMLWriter;

/**
 * Writes one kind of entity to an XML writer.
 */
public interface IXMLSerializer {
	/**
	 * Writes the entity's content, inside an element of its entity name when encloseWithTags.
	 */
	void serialize(IXMLWriter writer, boolean encloseWithTags, IXMLSerializable serializable) throws XMLSerializationException;
}
