// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

/**
 * An ordered list of entities of any kind, written to and read from XML as one element.
 */
public interface ISerializableEntityList extends IEntity, IXMLSerializable {
	void add(IEntity entity);

	int size();

	IEntity get(int index);
}
