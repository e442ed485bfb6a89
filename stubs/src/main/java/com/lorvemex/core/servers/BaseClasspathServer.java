// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.persistence.IFilePathConstructor;
import com.lorvemex.core.resources.ClasspathResourceReader;

/**
 * A read-only server of entities kept as XML on the class path, at the paths their keys give
 * (from the class path root unless search folders are given).
 */
public class BaseClasspathServer<K extends IEntityKey, E extends IKeyedEntity<K>> extends BaseResourceReaderServer<K, E> {
	private static final String[] ROOT = { "" };

	public BaseClasspathServer() {
		this(null);
	}

	public BaseClasspathServer(ClassLoader loader) {
		this(loader, null, null);
	}

	public BaseClasspathServer(ClassLoader loader, String[] searchFolders, IFilePathConstructor<IEntityKey> keyPathConstructor) {
		super(new ClasspathResourceReader(loader), searchFolders != null ? searchFolders : ROOT, keyPathConstructor);
	}

	/**
	 * The URL of the key's resource on the class path, or null when there is none.
	 */
	protected java.net.URL resolveURL(K key) throws com.lorvemex.core.database.DatabaseException {
		com.lorvemex.core.file.IFileResource resource = resolveResource(key);
		return (resource instanceof com.lorvemex.core.resources.URLFileResource)
				? ((com.lorvemex.core.resources.URLFileResource) resource).getURL() : null;
	}
}
