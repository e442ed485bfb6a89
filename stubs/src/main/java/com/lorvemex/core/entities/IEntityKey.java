// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * The key of a keyed entity, written to and read from XML like entities. Keys are equal when
 * their components are.
 */
public interface IEntityKey extends Serializable, IXMLSerializable {
	/**
	 * The entity name of the key itself.
	 */
	QName getEntityQName();

	/**
	 * The entity name of the entities this key identifies.
	 */
	QName getKeyedEntityQName();

	/**
	 * The key as one string, its components joined.
	 */
	String getId();

	/**
	 * Sets the key from one string, its components joined; a key with no components to set
	 * rejects it.
	 */
	default void setId(String id) {
		throw new PropertyValidationException("id", id, "InvalidKey", "INVALID_KEY");
	}

	/**
	 * The character that joins the key components in file names.
	 */
	char getKeyFileSeparatorChar();
}
