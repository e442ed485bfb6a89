// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Attribute list of an XML start tag, kept in the order added.
 */
public class XMLAttributes implements IXMLAttributes {
	private final List<String> names = new ArrayList<String>();
	private final List<String> values = new ArrayList<String>();

	public XMLAttributes() {
	}

	public XMLAttributes(String name, String value) {
		add(name, value);
	}

	@Override
	public void add(String name, String value) {
		names.add(name);
		values.add(value);
	}

	@Override
	public void add(String name, boolean value) {
		add(name, String.valueOf(value));
	}

	@Override
	public int size() {
		return names.size();
	}

	@Override
	public String getName(int index) {
		return names.get(index);
	}

	@Override
	public String getValue(int index) {
		return values.get(index);
	}
}
