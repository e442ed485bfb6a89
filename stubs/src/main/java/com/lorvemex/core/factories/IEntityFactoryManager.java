// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

/**
 * The registering side of the entity factory.
 */
public interface IEntityFactoryManager {
	/**
	 * The factory that entities are registered with by their details.
	 */
	IEntityDetailsEntityFactory getEntityDetailsEntityFactory();

	/**
	 * The factory of the entities defined at run time.
	 */
	com.lorvemex.core.entities.dynamic.factories.IDynamicEntityEntityFactory getDynamicEntityEntityFactory();
}
