// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.list.SimpleKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.persistence.IEntityPersister;
import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * A server of entities kept as XML files through its entity persister (by default files under the
 * application data home, at the paths their keys give).
 */
public class BaseFileServer<K extends IEntityKey, E extends IKeyedEntity<K>> implements IServer<K, E> {
	public BaseFileServer() {
	}

	protected IEntityPersister getEntityPersister() {
		return new FileEntityPersister();
	}

	/**
	 * The cache of loaded entities, or null for none.
	 */
	protected String getCacheID() {
		return null;
	}

	/**
	 * Whether the entities of the name are to be read through the resource reader (core config
	 * {@code ResourceReader.<entity local name>}) rather than from files.
	 */
	protected boolean useResourceReader(QName entityQName) {
		return PropertyRegistry.getCoreConfigs().getBooleanProperty("ResourceReader." + entityQName.getLocalPart(), false);
	}

	/**
	 * The name of the server: its class's simple name in the core namespace.
	 */
	public QName getServerQName() throws DatabaseException {
		return new QName("http://www.lorvemex.com/core", getClass().getSimpleName(), "core");
	}

	@SuppressWarnings("unchecked")
	public E load(K key, LockType lockType) throws DatabaseException {
		return (E) getEntityPersister().load(key, lockType);
	}

	public boolean checkExists(K key) throws DatabaseException {
		return getEntityPersister().checkExists(key);
	}

	public void save(E entity) throws DatabaseException {
		getEntityPersister().save(entity);
	}

	public void insert(E entity) throws DatabaseException {
		getEntityPersister().insert(entity);
	}

	public void delete(K key) throws DatabaseException {
		getEntityPersister().delete(key);
	}

	public void deleteAll() throws DatabaseException {
		getEntityPersister().purge(getServerQName(), null);
	}

	/**
	 * The keys of the entities kept as files in the server's entity folder (every entity file below
	 * the data home folder named as the server).
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List listAll(IListCriteria criteria) throws DatabaseException {
		List<IKeyedListElement> list = new ArrayList<IKeyedListElement>();
		IEntityPersister persister = getEntityPersister();
		if (persister instanceof FileEntityPersister) {
			File folder = new File(((FileEntityPersister) persister).getRoot(),
					com.lorvemex.core.persistence.EntityKeyFilePathConstructor.getEntityFolder(getServerQName()));
			collect(folder, list);
		}
		return list;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void collect(File folder, List<IKeyedListElement> list) {
		File[] files = folder.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory()) {
				collect(file, list);
			}
			else if (file.getName().endsWith(".xml")) {
				try (java.io.InputStream in = new java.io.FileInputStream(file)) {
					Object entity = com.lorvemex.core.xml.XMLDeserializerUtil.getInstance().createFromXML(in);
					if (entity instanceof IKeyedEntity)
						list.add(new SimpleKeyedListElement(((IKeyedEntity) entity).getKey(), new LinkedHashMap<String, Object>()));
				}
				catch (Exception e) {
					// a file that is not an entity is not listed
				}
			}
		}
	}

	public IListMetaData getListMetaData(String listName) throws DatabaseException {
		return null;
	}
}
