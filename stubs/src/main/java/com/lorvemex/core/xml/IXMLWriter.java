// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

/**
 * Builds an XML text tag by tag; toString() gives what has been written.
 */
public interface IXMLWriter {
	void addStartTag(String tag);

	void addStartTag(String tag, IXMLAttributes attributes);

	void addEndTag(String tag);

	/**
	 * An empty element.
	 */
	void addNode(String tag);

	/**
	 * An element holding the value as text (escaped); a null value gives an empty element.
	 */
	void addNode(String tag, String value);

	/**
	 * An element holding the value's text (toString); a null value gives an empty element.
	 */
	default void addNode(String tag, Object value) {
		addNode(tag, value == null ? null : value.toString());
	}

	void addNode(String tag, String value, IXMLAttributes attributes);

	void addNode(String tag, boolean value);

	void addNode(String tag, long value);

	/**
	 * Adds XML text as it is.
	 */
	void addXML(String xml);
}
