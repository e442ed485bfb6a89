// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.persistence.EntityKeyFilePathConstructor;
import com.lorvemex.core.persistence.IFilePathConstructor;
import com.lorvemex.core.resources.IResourceReader;
import com.lorvemex.core.xml.XMLDeserializerUtil;

/**
 * A read-only server of entities kept as XML resources: an entity is read from the first search
 * folder holding the path its key gives (by default the folder "deployments", where packages keep
 * what they deploy). Where a cache is named, what is read (and what is missing) is cached.
 */
public class BaseResourceReaderServer<K extends IEntityKey, E extends IKeyedEntity<K>> implements IServer<K, E> {
	/** Marks, in a cache, a key known to have no entity. */
	private static final Object MISSING = new Object();

	public static final String[] DEFAULT_SEARCH_FOLDERS = { "deployments" };

	private final IResourceReader reader;

	private final String[] searchFolders;

	private final IFilePathConstructor<IEntityKey> keyPathConstructor;

	public BaseResourceReaderServer(IResourceReader reader) {
		this(reader, null, null);
	}

	public BaseResourceReaderServer(IResourceReader reader, String[] searchFolders, IFilePathConstructor<IEntityKey> keyPathConstructor) {
		this.reader = reader;
		this.searchFolders = searchFolders != null ? searchFolders : DEFAULT_SEARCH_FOLDERS;
		this.keyPathConstructor = keyPathConstructor != null ? keyPathConstructor : new EntityKeyFilePathConstructor();
	}

	protected IResourceReader getResourceReader() {
		return reader;
	}

	protected String getCacheID() {
		return null;
	}

	protected boolean isCacheEnabled() {
		return getCacheID() != null;
	}

	public javax.xml.namespace.QName getServerQName() throws DatabaseException {
		return new javax.xml.namespace.QName("http://www.lorvemex.com/core", getClass().getSimpleName(), "core");
	}

	/**
	 * The resource of the key in the first search folder holding one, or null.
	 */
	protected IFileResource resolveResource(K key) throws DatabaseException {
		String path;
		try {
			path = keyPathConstructor.getFilePath(key).replace('\\', '/');
		}
		catch (Exception e) {
			throw new DatabaseException("InvalidKey", "No path for key " + key + ": " + e.getMessage());
		}
		for (String folder : searchFolders) {
			String full = (folder == null || folder.length() == 0) ? path : folder + "/" + path;
			IFileResource resource = reader.getResource(full);
			if (resource != null)
				return resource;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public E load(K key, LockType lockType) throws DatabaseException {
		boolean cached = isCacheEnabled() && lockType == LockType.READ_LOCK;
		if (cached) {
			Object entity = CacheManager.getCacheEntity(getCacheID(), key);
			if (entity == MISSING)
				throw new NoSuchRecordException(key);
			if (entity != null)
				return (E) entity;
		}
		IFileResource resource = resolveResource(key);
		if (resource == null) {
			if (cached)
				CacheManager.putCacheEntity(getCacheID(), key, MISSING);
			throw new NoSuchRecordException(key);
		}
		try (InputStream in = resource.getInputStream()) {
			E entity = (E) XMLDeserializerUtil.getInstance().createFromXML(in);
			if (cached)
				CacheManager.putCacheEntity(getCacheID(), key, entity);
			return entity;
		}
		catch (Exception e) {
			throw new DatabaseException("FailedToLoad", "Could not read " + resource + ": " + e.getMessage(), e);
		}
	}

	public boolean checkExists(K key) throws DatabaseException {
		return resolveResource(key) != null;
	}

	private DatabaseException readOnly() {
		return new DatabaseException("ReadOnlyStore", getClass().getSimpleName() + " serves read-only resources");
	}

	public void save(E entity) throws DatabaseException {
		throw readOnly();
	}

	public void insert(E entity) throws DatabaseException {
		throw readOnly();
	}

	public void delete(K key) throws DatabaseException {
		throw readOnly();
	}

	public void deleteAll() throws DatabaseException {
		throw readOnly();
	}

	/**
	 * Resources can't be enumerated by the reader, so nothing is listed.
	 */
	@SuppressWarnings("rawtypes")
	public List listAll(IListCriteria criteria) throws DatabaseException {
		return new ArrayList<Object>();
	}

	public IListMetaData getListMetaData(String listName) throws DatabaseException {
		return null;
	}
}
