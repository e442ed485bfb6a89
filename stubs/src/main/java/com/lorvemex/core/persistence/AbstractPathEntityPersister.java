// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Date;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.xml.XMLDeserializerUtil;

/**
 * Base of the persisters that keep each entity as an XML file at the path its key gives. Loading by
 * entity name and id makes the key through the entity factory; a mapping plays no part.
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractPathEntityPersister implements IEntityPersister {
	private final IFilePathConstructor<IEntityKey> keyPathConstructor;

	protected AbstractPathEntityPersister(IFilePathConstructor<IEntityKey> keyPathConstructor) {
		this.keyPathConstructor = keyPathConstructor != null ? keyPathConstructor : new EntityKeyFilePathConstructor();
	}

	protected IFilePathConstructor<IEntityKey> getKeyPathConstructor() {
		return keyPathConstructor;
	}

	/**
	 * The relative path of the key's file.
	 */
	protected String getPath(IEntityKey key) throws DatabaseException {
		try {
			return keyPathConstructor.getFilePath(key);
		}
		catch (DatabaseException e) {
			throw e;
		}
		catch (Exception e) {
			throw new DatabaseException("InvalidKey", "No file path for key " + key + ": " + e.getMessage());
		}
	}

	/**
	 * The stream of the key's file, or null when there is none.
	 */
	protected abstract InputStream open(IEntityKey key) throws DatabaseException;

	protected IKeyedEntity read(IEntityKey key, InputStream in) throws DatabaseException {
		try {
			Object entity = XMLDeserializerUtil.getInstance().createFromXML(in);
			if (!(entity instanceof IKeyedEntity))
				throw new DatabaseException("FailedToLoad", "The file of " + key + " does not hold a keyed entity");
			return (IKeyedEntity) entity;
		}
		catch (XMLParseException e) {
			throw new DatabaseException("FailedToLoad", "Could not read the file of " + key + ": " + e.getMessage());
		}
		finally {
			try {
				in.close();
			}
			catch (java.io.IOException e) {
				// nothing more to do
			}
		}
	}

	public IKeyedEntity load(IEntityKey key, LockType lockType) throws DatabaseException {
		InputStream in = open(key);
		if (in == null)
			throw new NoSuchRecordException(key);
		return read(key, in);
	}

	public IKeyedEntity load(QName entityQName, Serializable id, LockType lockType) throws DatabaseException {
		return load(keyFor(entityQName, id), lockType);
	}

	public IKeyedEntity load(QName entityQName, Serializable id, LockType lockType, IEntityMapping mapping) throws DatabaseException {
		return load(entityQName, id, lockType);
	}

	public IKeyedEntity load(IEntityKey key, LockType lockType, IEntityMapping mapping) throws DatabaseException {
		return load(key, lockType);
	}

	public boolean checkExists(IEntityKey key, IEntityMapping mapping) throws DatabaseException {
		return checkExists(key);
	}

	public boolean isStoreAvailable(QName entityQName) {
		return true;
	}

	public boolean save(IKeyedEntity entity, boolean checkLastUpdated) throws DatabaseException {
		save(entity);
		return true;
	}

	public void save(IKeyedEntity entity, IEntityMapping mapping) throws DatabaseException {
		save(entity);
	}

	public boolean save(IKeyedEntity entity, IEntityMapping mapping, boolean checkLastUpdated) throws DatabaseException {
		save(entity);
		return true;
	}

	public void insert(IKeyedEntity entity, IEntityMapping mapping) throws DatabaseException {
		insert(entity);
	}

	public int update(IKeyedEntity entity, IEntityMapping mapping) throws DatabaseException {
		return update(entity);
	}

	public void delete(QName entityQName, Serializable id) throws DatabaseException {
		delete(keyFor(entityQName, id));
	}

	public void delete(QName entityQName, Serializable id, IEntityMapping mapping) throws DatabaseException {
		delete(entityQName, id);
	}

	public void delete(IEntityKey key, IEntityMapping mapping) throws DatabaseException {
		delete(key);
	}

	public int purge(QName entityQName, Date purgeDate, IEntityMapping mapping) throws DatabaseException {
		return purge(entityQName, purgeDate);
	}

	/**
	 * The key of the named entity with the id (the id being the key itself, or its text).
	 */
	protected static IEntityKey keyFor(QName entityQName, Serializable id) throws DatabaseException {
		if (id instanceof IEntityKey)
			return (IEntityKey) id;
		try {
			IEntityKey key = EntityFactory.getInstance().getEntityKeyByName(entityQName);
			if (key instanceof com.lorvemex.core.entities.BaseEntityKey)
				((com.lorvemex.core.entities.BaseEntityKey) key).setId(String.valueOf(id));
			return key;
		}
		catch (Exception e) {
			throw new DatabaseException("InvalidKey", "No key of " + entityQName + " for id " + id + ": " + e.getMessage());
		}
	}
}
