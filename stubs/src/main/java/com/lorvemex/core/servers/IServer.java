// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;

/**
 * Loads, saves, lists and deletes the keyed entities of one kind in a store.
 */
public interface IServer<K extends IEntityKey, E extends IKeyedEntity<K>> {
	/**
	 * The kinds of server an entity name can be bound to.
	 */
	enum ServerType {
		/** Serves entities deployed with packages (files, resources, class path). */
		DEPLOYED_ENTITY
	}

	/**
	 * The name of the server (and so of the store) that holds the entities.
	 */
	QName getServerQName() throws DatabaseException;

	E load(K key, LockType lockType) throws DatabaseException;

	boolean checkExists(K key) throws DatabaseException;

	void save(E entity) throws DatabaseException;

	void insert(E entity) throws DatabaseException;

	/**
	 * Saves an entity held under a wider type; it must be one this server serves.
	 */
	@SuppressWarnings("unchecked")
	default void save(IEntity entity) throws DatabaseException {
		save((E) entity);
	}

	/**
	 * Inserts an entity held under a wider type; it must be one this server serves.
	 */
	@SuppressWarnings("unchecked")
	default void insert(IEntity entity) throws DatabaseException {
		insert((E) entity);
	}

	void delete(K key) throws DatabaseException;

	void deleteAll() throws DatabaseException;

	/**
	 * The keys (with list data) of the entities that meet the criteria, as
	 * {@link com.lorvemex.core.database.list.IKeyedListElement}s.
	 */
	@SuppressWarnings("rawtypes")
	List listAll(IListCriteria criteria) throws DatabaseException;

	/**
	 * What the named list shows (its columns).
	 */
	IListMetaData getListMetaData(String listName) throws DatabaseException;
}
