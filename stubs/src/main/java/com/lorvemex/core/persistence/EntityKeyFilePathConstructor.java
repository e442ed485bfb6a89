// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence;

import java.io.File;

import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.utilities.BaseFileUtils;

/**
 * The path of any keyed entity: the entity name with a capital first letter as folder, then the
 * key's components joined by its separator, then ".xml" (a process key "Demo/Hello", "1.0" gives
 * {@code Process/Demo/Hello_1.0.xml}).
 */
public class EntityKeyFilePathConstructor extends AbstractEntityKeyFilePathConstructor {

	protected boolean isValidEntityKey(IEntityKey key) {
		return key != null && key.getKeyedEntityQName() != null;
	}

	protected String constructFilePath(IEntityKey key) throws Exception {
		return getEntityFolder(key.getKeyedEntityQName()) + File.separator
				+ BaseFileUtils.constructFilename(key, key.getKeyFileSeparatorChar()) + ".xml";
	}

	/**
	 * The folder of an entity's files: its local name with a capital first letter.
	 */
	public static String getEntityFolder(QName entityQName) {
		String name = entityQName.getLocalPart();
		return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
