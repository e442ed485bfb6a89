// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities.dynamic.model;

import com.lorvemex.core.entities.IKeyedEntity;

/**
 * The definition of an entity made at run time (a dynamic entity), by entity name.
 */
public interface IEntityDefinition extends IKeyedEntity<EntityDefinitionKey> {
}
