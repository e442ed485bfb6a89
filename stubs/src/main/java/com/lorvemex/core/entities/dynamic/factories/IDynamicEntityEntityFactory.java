// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities.dynamic.factories;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.dynamic.model.IEntityDefinition;

/**
 * The entities defined at run time (by entity definitions) rather than by classes.
 */
public interface IDynamicEntityEntityFactory {
	/**
	 * The definition of the named entity, or null when it is not a dynamic entity.
	 */
	IEntityDefinition getByEntity(QName entityQName) throws DatabaseException;
}
