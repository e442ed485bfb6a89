package com.lorvemex.coreUI.entities.mapping;

import com.lorvemex.core.database.DatabaseException;

import javax.xml.namespace.QName;

/**
 * Gives the UI mapping for a core entity QName, and throws DatabaseException when there is none.
 */
public interface IUIMappingManager {

	/**
	 * Returns a UI entity mapping from the XML JAXB java core entity to its associated mapping to the UI entity.
	 * The mapping contains the property mapping alongside the core and UI entity names.
	 *
	 * @param entityQName
	 * @return UI Entity Mapping
	 * @throws DatabaseException on error
	 */
	public IUIEntityMapping getMapping(QName entityQName) throws DatabaseException;

}
