// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

/**
 * A namespace and the prefix it is written with.
 */
public interface INamespaceMapping {
	String getPrefix();

	String getNamespaceURI();
}
