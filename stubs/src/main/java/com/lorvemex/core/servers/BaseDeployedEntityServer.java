// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;

/**
 * Serves deployed entities from several servers in turn: an entity is loaded from the first server
 * that holds it; changes go to the modification server (the first one unless a subclass says
 * otherwise).
 */
public class BaseDeployedEntityServer<K extends IEntityKey, E extends IKeyedEntity<K>> implements IServer<K, E> {
	private final List<IServer<K, E>> servers;

	@SuppressWarnings("unchecked")
	public BaseDeployedEntityServer(@SuppressWarnings("rawtypes") IServer[] servers) {
		List<IServer<K, E>> list = new ArrayList<IServer<K, E>>();
		for (IServer<?, ?> server : servers)
			list.add((IServer<K, E>) server);
		this.servers = list;
	}

	protected List<IServer<K, E>> getServers() {
		return servers;
	}

	protected IServer<K, E> getModificationServer() {
		return servers.get(0);
	}

	public javax.xml.namespace.QName getServerQName() throws DatabaseException {
		return servers.get(0).getServerQName();
	}

	public E load(K key, LockType lockType) throws DatabaseException {
		for (IServer<K, E> server : servers) {
			try {
				E entity = server.load(key, lockType);
				if (entity != null)
					return entity;
			}
			catch (NoSuchRecordException e) {
				// try the next server
			}
		}
		throw new NoSuchRecordException(key);
	}

	public boolean checkExists(K key) throws DatabaseException {
		for (IServer<K, E> server : servers) {
			if (server.checkExists(key))
				return true;
		}
		return false;
	}

	public void save(E entity) throws DatabaseException {
		getModificationServer().save(entity);
	}

	public void insert(E entity) throws DatabaseException {
		getModificationServer().insert(entity);
	}

	public void delete(K key) throws DatabaseException {
		getModificationServer().delete(key);
	}

	public void deleteAll() throws DatabaseException {
		getModificationServer().deleteAll();
	}

	/**
	 * What every server lists, each key once.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List listAll(IListCriteria criteria) throws DatabaseException {
		List result = new ArrayList();
		Set<Object> keys = new LinkedHashSet<Object>();
		for (IServer<K, E> server : servers) {
			List list = server.listAll(criteria);
			if (list == null)
				continue;
			for (Object element : list) {
				Object key = (element instanceof IKeyedListElement) ? ((IKeyedListElement) element).getKey() : element;
				if (keys.add(key))
					result.add(element);
			}
		}
		return result;
	}

	public IListMetaData getListMetaData(String listName) throws DatabaseException {
		for (IServer<K, E> server : servers) {
			IListMetaData metaData = server.getListMetaData(listName);
			if (metaData != null)
				return metaData;
		}
		return null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + Arrays.toString(servers.toArray());
	}
}
