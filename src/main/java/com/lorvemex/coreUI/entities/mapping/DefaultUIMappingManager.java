package com.lorvemex.coreUI.entities.mapping;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.dynamic.factories.IDynamicEntityEntityFactory;
import com.lorvemex.core.entities.dynamic.model.IEntityDefinition;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLNamespaces;
import com.lorvemex.objectCache.CacheMode;

import javax.xml.namespace.QName;

public class DefaultUIMappingManager extends UIMappingManager {
	private static Logger logger = Logger.getLogger(DefaultUIMappingManager.class.getName());

	private static final String MAPPING_CACHE_ID = UIMappingManager.class.getName() + ".Mappings";
	private static final String MISSINGS_CACHE_ID = UIMappingManager.class.getName() + ".MissingMappings";
	public static final int RUNTIME_MODE_CACHE_TIMEOUT = 8 * 60 * 60 * 1000;
	public static final int DEVELOPMENT_MODE_CACHE_TIMEOUT = 1 * 60 * 1000;	// 1 min
	private static final boolean developmentMode = PropertyRegistry.getDevelopmentMode();
	static {
		// Found mappings are cached for 8 hours, or for 1 minute in development mode, so edited
		// mapping files show up quickly there.
		CacheManager.prepareCache(MAPPING_CACHE_ID, developmentMode ? DEVELOPMENT_MODE_CACHE_TIMEOUT : RUNTIME_MODE_CACHE_TIMEOUT, 1000, CacheMode.UNSAFE);	// 1000 entities max, 8 hour timeout or 1 minute in development mode.
		// Missing entries always expire after 1 minute, so a newly added mapping file is found
		// within that time, whatever the mode.
		CacheManager.prepareCache(MISSINGS_CACHE_ID, DEVELOPMENT_MODE_CACHE_TIMEOUT, 1000, CacheMode.UNSAFE);	// 1 minute missings cache timeout.
	}


	@Override
	public IUIEntityMapping getMapping(QName entityQName) throws DatabaseException {
		if (entityQName == null) {
			throw new DatabaseException("ConfigurationError", "Entity QName being looked up is null");
		}
		// Names are remapped before any lookup so cache keys and file lookups use the same form of
		// the name.
		entityQName = XMLNamespaces.getRemappedName(entityQName);

		/* Check for the mapping in cache */
		IUIEntityMapping mapping = (IUIEntityMapping) CacheManager.getCacheEntity(MAPPING_CACHE_ID, entityQName);
		if (mapping != null) {
			return mapping;
		}

		/* Check for a cached missing */
		Object missing = CacheManager.getCacheEntity(MISSINGS_CACHE_ID, entityQName);
		// A cached missing entry fails fast without searching the file server again.
		if (missing != null) {
			throw new DatabaseException("NoEntityMapping", "No ui mapping found for " + entityQName + " entities (cached).");
		}

		/* Look for dynamic entities and throw exception as they are not yet supported */
		IDynamicEntityEntityFactory dynamicEntityFactory = EntityFactory.getManager().getDynamicEntityEntityFactory();
		IEntityDefinition def = dynamicEntityFactory.getByEntity(entityQName);
		if (def != null) {
			throw new DatabaseException("NoEntityMapping", "No ui mapping for dynamic entity " + entityQName +" as they are not currently supported");
		}

		/* Try to load the mapping from the file server */
		mapping = loadFromFileServer(entityQName);

		/* Try to get a mapping for the base entity */
		if (mapping == null) {
			QName baseEntityName = null;
			try {
				baseEntityName = EntityFactory.getInstance().getBaseEntityName(entityQName);
			} catch (UnknownEntityException e) {
				logger.log(300, e.getMessage());
				/* No base entity found, fall through and cache missing */
			}
			// The base name is checked against the current name so an entity that is its own base
			// does not recurse forever.
			if (baseEntityName != null && !baseEntityName.equals(entityQName)) {
				try {
					mapping = getMapping(baseEntityName);
				} catch (DatabaseException ex) {
					// Only a missing base mapping is taken as "not found" here; any other error
					// from the base lookup is passed on.
					if (!ex.getErrorCode().equals("NoEntityMapping")) {
						throw ex;
					}
				}
			}
		}

		/* If it is still null then the mapping is completely missing so cache missing and exit */
		if (mapping == null) {
			// The missing entry is cached under the requested name; the base entity has already
			// cached its own result through the recursive call.
			CacheManager.putCacheEntity(MISSINGS_CACHE_ID, entityQName, new Object());
			throw new DatabaseException("NoEntityMapping", "No ui mapping found for " + entityQName + " entities.");
		}

		/* Cache and return the mapping */
		CacheManager.putCacheEntity(MAPPING_CACHE_ID, entityQName, mapping);
		return mapping;
	}

	/**
	 * Tries to load a mapping for this entity name from the file server.
	 * If it can't find any mapping, mapping will be null.
	 *
	 * @param entityQName
	 * @return mapping or null
	 * @throws DatabaseException on error
	 */
	private IUIEntityMapping loadFromFileServer(QName entityQName) throws DatabaseException {
		IUIEntityMapping mapping = null;
		IUIEntityMappingServer fileReader = new UIEntityMappingFileServer();
		try {
			mapping = fileReader.load(new UIEntityMappingKey(entityQName), LockType.READ_LOCK);
		} catch (DatabaseException de) {
			// Read errors are rethrown with the NoEntityMapping code, so a broken file in a base
			// lookup is treated like a missing mapping.
			throw new DatabaseException("NoEntityMapping", "Error reading mapping file for: " + entityQName, de);
		}
		return mapping;
	}

}
