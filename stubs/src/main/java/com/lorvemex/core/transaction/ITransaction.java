// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.transaction;

import com.lorvemex.core.entities.IEntity;

/**
 * A business transaction, made as an entity by the entity factory.
 */
public interface ITransaction extends IEntity {
}
