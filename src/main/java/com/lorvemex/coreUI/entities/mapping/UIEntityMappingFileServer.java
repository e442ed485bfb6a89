/*
 * Serves UI entity mappings through the base file server, which uses the persister chosen here;
 * every persister builds file paths from the key's mapped entity QName.
 */
package com.lorvemex.coreUI.entities.mapping;

import com.lorvemex.core.ModuleContext;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.persistence.IEntityPersister;
import com.lorvemex.core.persistence.IFilePathConstructor;
import com.lorvemex.core.persistence.ResourceReaderEntityPersister;
import com.lorvemex.core.servers.BaseFileServer;

public class UIEntityMappingFileServer extends BaseFileServer<IUIEntityMappingKey, IUIEntityMapping> implements IUIEntityMappingServer {

	public static final IFilePathConstructor<IEntityKey> KEY_PATH_CONSTRUCTOR = new UIEntityMappingKeyPathConstructor();

	public IEntityPersister getEntityPersister() {
		// Mappings are read through the module resource reader when that reader is enabled for the
		// mapping entity QName, and from plain files otherwise.
		if (useResourceReader(UIEntityMapping.ENTITY_QNAME)) {
			return new ResourceReaderEntityPersister(ModuleContext.getModuleContext().getResourceReader(), KEY_PATH_CONSTRUCTOR);
		} else {
			return new FileEntityPersister(KEY_PATH_CONSTRUCTOR);
		}
	}

}
