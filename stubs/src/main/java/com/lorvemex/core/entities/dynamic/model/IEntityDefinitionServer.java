// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities.dynamic.model;

import com.lorvemex.core.servers.IServer;

/**
 * Serves {@link IEntityDefinition} entities.
 */
public interface IEntityDefinitionServer extends IServer<EntityDefinitionKey, IEntityDefinition> {
}
