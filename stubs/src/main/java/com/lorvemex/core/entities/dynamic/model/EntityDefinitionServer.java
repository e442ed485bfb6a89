// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities.dynamic.model;

import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.resources.DefaultResourceReader;
import com.lorvemex.core.servers.BaseClasspathServer;
import com.lorvemex.core.servers.BaseDeployedEntityServer;
import com.lorvemex.core.servers.BaseFileServer;
import com.lorvemex.core.servers.BaseResourceReaderServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;

/**
 * Serves deployed {@link IEntityDefinition} entities: from the data home's files, the package resources, then
 * the class path.
 */
public class EntityDefinitionServer extends BaseDeployedEntityServer<EntityDefinitionKey, IEntityDefinition> implements IEntityDefinitionServer {

	public EntityDefinitionServer() {
		super(new IServer[] { new BaseFileServer<EntityDefinitionKey, IEntityDefinition>(), new BaseResourceReaderServer<EntityDefinitionKey, IEntityDefinition>(DefaultResourceReader.getInstance()),
				new BaseClasspathServer<EntityDefinitionKey, IEntityDefinition>() });
	}

	/**
	 * The server bound to the entity name, else a new one.
	 */
	public static IEntityDefinitionServer getServer() {
		try {
			return (IEntityDefinitionServer) EntityServerProxy.getServer(EntityDefinition.ENTITY_QNAME, IServer.ServerType.DEPLOYED_ENTITY);
		}
		catch (UnknownServerException e) {
			return new EntityDefinitionServer();
		}
	}
}
