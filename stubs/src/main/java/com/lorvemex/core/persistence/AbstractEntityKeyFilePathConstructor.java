// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.utilities.XMLException;

/**
 * A file path constructor for one kind of key: keys of other kinds are refused.
 */
public abstract class AbstractEntityKeyFilePathConstructor implements IFilePathConstructor<IEntityKey> {

	protected abstract boolean isValidEntityKey(IEntityKey key);

	protected abstract String constructFilePath(IEntityKey key) throws Exception;

	public String getFilePath(IEntityKey key) throws Exception {
		if (!isValidEntityKey(key))
			throw new XMLException("InvalidKey", "Key " + key + " is not one " + getClass().getSimpleName() + " makes paths for");
		return constructFilePath(key);
	}
}
