// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment.common;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.servers.IServer;

/**
 * Uploads the default data of the packages: the entity files under {@code deployments/DefaultData}
 * (or the handler's sourceDir). An entity already kept is left as it is, so default data never
 * overwrites data changed since.
 */
public class DefaultDataHandler extends FileArtefactUploadHandler {
	public static final String DEFAULT_DATA_DIR = "DefaultData";

	@Override
	protected String getDefaultSourceDir() {
		return DEFAULT_DATA_DIR;
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected boolean store(IKeyedEntity entity) throws Exception {
		IServer server = getServer(entity);
		if (server.checkExists(entity.getKey()))
			return false;
		server.insert(entity);
		return true;
	}
}
