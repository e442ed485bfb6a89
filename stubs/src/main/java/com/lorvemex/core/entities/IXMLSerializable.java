// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

/**
 * Marks an object that can be written to and read from XML.
 */
public interface IXMLSerializable {
}
