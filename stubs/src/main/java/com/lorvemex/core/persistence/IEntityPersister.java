// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence;

import java.io.Serializable;
import java.util.Date;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.LockType;

/**
 * Keeps keyed entities in a store (files, resources): load, check, save, insert, update, delete
 * and purge, optionally through a mapping.
 */
@SuppressWarnings("rawtypes")
public interface IEntityPersister {
	IKeyedEntity load(QName entityQName, Serializable id, LockType lockType) throws DatabaseException;

	IKeyedEntity load(IEntityKey key, LockType lockType) throws DatabaseException;

	IKeyedEntity load(QName entityQName, Serializable id, LockType lockType, IEntityMapping mapping) throws DatabaseException;

	IKeyedEntity load(IEntityKey key, LockType lockType, IEntityMapping mapping) throws DatabaseException;

	boolean checkExists(IEntityKey key) throws DatabaseException;

	boolean checkExists(IEntityKey key, IEntityMapping mapping) throws DatabaseException;

	boolean isStoreAvailable(QName entityQName);

	void save(IKeyedEntity entity) throws DatabaseException;

	boolean save(IKeyedEntity entity, boolean checkLastUpdated) throws DatabaseException;

	void save(IKeyedEntity entity, IEntityMapping mapping) throws DatabaseException;

	boolean save(IKeyedEntity entity, IEntityMapping mapping, boolean checkLastUpdated) throws DatabaseException;

	void insert(IKeyedEntity entity) throws DatabaseException;

	void insert(IKeyedEntity entity, IEntityMapping mapping) throws DatabaseException;

	int update(IKeyedEntity entity) throws DatabaseException;

	int update(IKeyedEntity entity, IEntityMapping mapping) throws DatabaseException;

	void delete(QName entityQName, Serializable id) throws DatabaseException;

	void delete(QName entityQName, Serializable id, IEntityMapping mapping) throws DatabaseException;

	void delete(IEntityKey key) throws DatabaseException;

	void delete(IEntityKey key, IEntityMapping mapping) throws DatabaseException;

	/**
	 * Deletes the entities of the name kept before the date (all of them when the date is null)
	 * and gives how many.
	 */
	int purge(QName entityQName, Date purgeDate) throws DatabaseException;

	int purge(QName entityQName, Date purgeDate, IEntityMapping mapping) throws DatabaseException;
}
