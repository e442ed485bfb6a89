// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

/**
 * The attributes of one XML start tag, in the order they were added. Values are written as given:
 * the caller formats them for XML.
 */
public interface IXMLAttributes {
	void add(String name, String value);

	void add(String name, boolean value);

	int size();

	String getName(int index);

	String getValue(int index);
}
