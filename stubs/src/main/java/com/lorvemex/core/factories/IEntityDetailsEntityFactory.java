// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

/**
 * Registers entities by the names of their classes.
 */
public interface IEntityDetailsEntityFactory {
	/**
	 * @param entityName the entity name
	 * @param namespace the namespace of the entity name
	 * @param entityClassName the entity class
	 * @param elementName the XML element the entity is written as (its class's binding decides)
	 * @param keyClassName the class of the entity's key, or null
	 */
	void registerEntity(String entityName, String namespace, String entityClassName, String elementName, String keyClassName) throws UnknownEntityException;
}
