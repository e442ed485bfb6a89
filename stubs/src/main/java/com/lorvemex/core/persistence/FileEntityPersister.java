// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLSerializerUtil;

/**
 * Keeps each entity as an XML file under the application data home
 * ({@link PropertyRegistry#getApplicationDataHome()}) at the path its key gives. A caching
 * persister keeps what it read and reads a file again only when it has changed.
 */
@SuppressWarnings("rawtypes")
public class FileEntityPersister extends AbstractPathEntityPersister {
	/** The folder of the application home that holds the data of each deployment context. */
	public static final String DATA_DIR = "data";

	private static final java.util.Map<String, Object[]> CACHE = new java.util.concurrent.ConcurrentHashMap<String, Object[]>();

	private final boolean caching;

	private final String root;

	public FileEntityPersister() {
		this(false);
	}

	public FileEntityPersister(boolean caching) {
		this(null, caching, null);
	}

	public FileEntityPersister(IFilePathConstructor<IEntityKey> keyPathConstructor) {
		this(keyPathConstructor, false, null);
	}

	/**
	 * @param root the folder the paths are relative to; null for the application data home
	 */
	public FileEntityPersister(IFilePathConstructor<IEntityKey> keyPathConstructor, boolean caching, String root) {
		super(keyPathConstructor);
		this.caching = caching;
		this.root = root;
	}

	/**
	 * The folder entities are kept in when no other is given: the application data home.
	 */
	public static String getDefaultFileStoreRoot() {
		return PropertyRegistry.getApplicationDataHome();
	}

	public File getRoot() {
		return new File(root != null ? root : PropertyRegistry.getApplicationDataHome());
	}

	public File getFile(IEntityKey key) throws DatabaseException {
		return new File(getRoot(), getPath(key));
	}

	protected InputStream open(IEntityKey key) throws DatabaseException {
		File file = getFile(key);
		if (!file.isFile())
			return null;
		try {
			return new FileInputStream(file);
		}
		catch (FileNotFoundException e) {
			return null;
		}
	}

	@Override
	public IKeyedEntity load(IEntityKey key, LockType lockType) throws DatabaseException {
		File file = getFile(key);
		if (!file.isFile())
			throw new NoSuchRecordException(key);
		boolean useCache = caching && lockType == LockType.READ_LOCK;
		if (useCache) {
			Object[] cached = CACHE.get(file.getAbsolutePath());
			if (cached != null && ((Long) cached[0]).longValue() == file.lastModified())
				return (IKeyedEntity) cached[1];
		}
		IKeyedEntity entity = super.load(key, lockType);
		if (caching)
			CACHE.put(file.getAbsolutePath(), new Object[] { Long.valueOf(file.lastModified()), entity });
		return entity;
	}

	public boolean checkExists(IEntityKey key) throws DatabaseException {
		return getFile(key).isFile();
	}

	public void save(IKeyedEntity entity) throws DatabaseException {
		File file = getFile(entity.getKey());
		file.getParentFile().mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			XMLSerializerUtil.getInstance().writeXML(entity, out);
		}
		catch (IOException e) {
			throw new DatabaseException("FailedToSave", "Could not write " + file + ": " + e.getMessage());
		}
		catch (XMLSerializationException e) {
			throw new DatabaseException("FailedToSave", "Could not write " + file + ": " + e.getMessage());
		}
		finally {
			if (out != null) {
				try {
					out.close();
				}
				catch (IOException e) {
					// nothing more to do
				}
			}
			CACHE.remove(file.getAbsolutePath());
		}
	}

	public void insert(IKeyedEntity entity) throws DatabaseException {
		if (checkExists(entity.getKey()))
			throw new DatabaseException("DuplicateKey", "An entity with key " + entity.getKey() + " is already kept");
		save(entity);
	}

	public int update(IKeyedEntity entity) throws DatabaseException {
		if (!checkExists(entity.getKey()))
			return 0;
		save(entity);
		return 1;
	}

	public void delete(IEntityKey key) throws DatabaseException {
		File file = getFile(key);
		CACHE.remove(file.getAbsolutePath());
		if (file.isFile() && !file.delete())
			throw new DatabaseException("FailedToDelete", "Could not delete " + file);
	}

	public int purge(QName entityQName, Date purgeDate) throws DatabaseException {
		File folder = new File(getRoot(), EntityKeyFilePathConstructor.getEntityFolder(entityQName));
		return purge(folder, purgeDate);
	}

	private int purge(File folder, Date purgeDate) {
		int count = 0;
		File[] files = folder.listFiles();
		if (files == null)
			return 0;
		for (File file : files) {
			if (file.isDirectory()) {
				count += purge(file, purgeDate);
			}
			else if (file.getName().endsWith(".xml") && (purgeDate == null || file.lastModified() < purgeDate.getTime())) {
				CACHE.remove(file.getAbsolutePath());
				if (file.delete())
					count++;
			}
		}
		return count;
	}
}
