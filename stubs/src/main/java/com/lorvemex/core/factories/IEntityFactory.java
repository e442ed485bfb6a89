// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;

/**
 * Makes new entities and entity keys from their names.
 */
public interface IEntityFactory {
	IEntity getEntityByName(QName entityName) throws UnknownEntityException;

	IEntity getEntityByName(String name, String namespace) throws UnknownEntityException;

	IEntityKey getEntityKeyByName(QName entityName) throws UnknownEntityException;

	IEntityKey getEntityKeyByName(String name, String namespace) throws UnknownEntityException;
}
