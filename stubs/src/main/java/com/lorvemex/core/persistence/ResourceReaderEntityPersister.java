// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Date;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.resources.IResourceReader;

/**
 * Reads each entity from the resource at the path its key gives, below an optional folder. The
 * resources are read only: saving, deleting and purging are refused with a DatabaseException.
 */
@SuppressWarnings("rawtypes")
public class ResourceReaderEntityPersister extends AbstractPathEntityPersister {
	private final IResourceReader reader;

	private final String folder;

	public ResourceReaderEntityPersister(IResourceReader reader, IFilePathConstructor<IEntityKey> keyPathConstructor) {
		this(reader, keyPathConstructor, null);
	}

	public ResourceReaderEntityPersister(IResourceReader reader, IFilePathConstructor<IEntityKey> keyPathConstructor, String folder) {
		super(keyPathConstructor);
		this.reader = reader;
		this.folder = folder;
	}

	public IResourceReader getResourceReader() {
		return reader;
	}

	private IFileResource resource(IEntityKey key) throws DatabaseException {
		String path = getPath(key).replace('\\', '/');
		if (folder != null && folder.length() > 0)
			path = folder + "/" + path;
		return reader.getResource(path);
	}

	protected InputStream open(IEntityKey key) throws DatabaseException {
		IFileResource resource = resource(key);
		if (resource == null)
			return null;
		try {
			return resource.getInputStream();
		}
		catch (FileNotFoundException e) {
			return null;
		}
	}

	public boolean checkExists(IEntityKey key) throws DatabaseException {
		return resource(key) != null;
	}

	private DatabaseException readOnly() {
		return new DatabaseException("ReadOnlyStore", "Resources are read only");
	}

	public void save(IKeyedEntity entity) throws DatabaseException {
		throw readOnly();
	}

	public void insert(IKeyedEntity entity) throws DatabaseException {
		throw readOnly();
	}

	public int update(IKeyedEntity entity) throws DatabaseException {
		throw readOnly();
	}

	public void delete(IEntityKey key) throws DatabaseException {
		throw readOnly();
	}

	public int purge(QName entityQName, Date purgeDate) throws DatabaseException {
		throw readOnly();
	}
}
