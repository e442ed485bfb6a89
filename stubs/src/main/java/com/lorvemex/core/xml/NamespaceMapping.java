// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

/**
 * A namespace and the prefix it is written with.
 */
public class NamespaceMapping implements INamespaceMapping {
	private final String prefix;
	private final String namespaceURI;

	public NamespaceMapping(String prefix, String namespaceURI) {
		this.prefix = prefix;
		this.namespaceURI = namespaceURI;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public String toString() {
		return prefix + "=" + namespaceURI;
	}
}
