// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence;

import java.io.File;

import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.utilities.XMLException;

/**
 * The path of an entity keyed by an entity name (a mapping of entity X): the folder, then the
 * name's local part ({@code UIEntityMapping/theme.xml}).
 */
public abstract class QNameFilePathConstructor<K extends IEntityKey> implements IFilePathConstructor<IEntityKey> {
	private final String folder;

	protected QNameFilePathConstructor(String folder) {
		this.folder = folder;
	}

	/**
	 * The entity name the key stands for.
	 */
	protected abstract QName extractQNameFromKey(K key);

	@SuppressWarnings("unchecked")
	public String getFilePath(IEntityKey key) throws Exception {
		QName name = (key == null) ? null : extractQNameFromKey((K) key);
		if (name == null)
			throw new XMLException("InvalidKey", "Key " + key + " names no entity");
		return folder + File.separator + name.getLocalPart() + ".xml";
	}
}
