// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * An object of the data model, named by its qualified entity name, written to and read from XML.
 */
public interface IEntity extends Serializable, IXMLSerializable {
	QName getEntityQName();
}
