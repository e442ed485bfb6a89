// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities.dynamic.factories;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.dynamic.model.EntityDefinitionKey;
import com.lorvemex.core.entities.dynamic.model.EntityDefinitionServer;
import com.lorvemex.core.entities.dynamic.model.IEntityDefinition;
import com.lorvemex.core.servers.LockType;

/**
 * Finds dynamic entities among the entity definitions (served by the entity definition server,
 * under the entity's local name).
 */
public class DynamicEntityEntityFactory implements IDynamicEntityEntityFactory {
	public IEntityDefinition getByEntity(QName entityQName) throws DatabaseException {
		try {
			return EntityDefinitionServer.getServer().load(new EntityDefinitionKey(entityQName.getLocalPart()), LockType.READ_LOCK);
		}
		catch (NoSuchRecordException e) {
			return null;
		}
	}
}
