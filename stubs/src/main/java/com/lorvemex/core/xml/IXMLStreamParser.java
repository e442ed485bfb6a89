// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import com.lorvemex.core.entities.XMLParseException;

/**
 * Walks the start tags of an XML text in document order. The tag last returned is the current
 * one: its attributes, its text and its whole element can be read.
 */
public interface IXMLStreamParser {
	/**
	 * Goes back to the start and returns the name of the first start tag, or null if there is none.
	 */
	String getFirstTag();

	/**
	 * Returns the name of the next start tag in document order (a child of the current element if
	 * it has one), or null at the end.
	 */
	String getNextTag();

	/**
	 * The value of the current tag's attribute, or null if it has none of that name.
	 */
	String getAttributeValue(String name);

	boolean getAttributeValueBoolean(String name, boolean defaultValue);

	/**
	 * The text held by the current element, or "" for an empty one.
	 */
	String getTagData() throws XMLParseException;

	int getTagDataInt() throws XMLParseException;

	boolean getTagDataBoolean(boolean defaultValue) throws XMLParseException;

	/**
	 * The whole current element, its start and end tags included, and moves past it; "" if its end
	 * tag is missing.
	 */
	String getNestedTagData();
}
