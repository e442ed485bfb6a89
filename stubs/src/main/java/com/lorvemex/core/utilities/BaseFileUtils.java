// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.IEntityKey;

/**
 * File helpers for entities kept as files.
 */
public class BaseFileUtils {
	private BaseFileUtils() {
	}

	/**
	 * The file name (without extension) of a key: its component values joined by the separator
	 * ("Demo/Hello" and "1.0" with '_' give "Demo/Hello_1.0"); the key's id for keys without
	 * components.
	 */
	public static String constructFilename(IEntityKey key, char separator) throws XMLException {
		if (key == null)
			throw new XMLException("InvalidKey", "No key to make a file name of");
		if (!(key instanceof BaseEntityKey)) {
			if (StringUtils.isEmpty(key.getId()))
				throw new XMLException("InvalidKey", "Key " + key + " has no id");
			return key.getId();
		}
		StringBuilder sb = new StringBuilder();
		String[][] components = ((BaseEntityKey) key).getComponents();
		for (int i = 0; i < components.length; i++) {
			String value = components[i][1];
			if (StringUtils.isEmpty(value))
				throw new XMLException("InvalidKey", "Key " + key + " has no " + components[i][0]);
			if (i > 0)
				sb.append(separator);
			sb.append(value);
		}
		return sb.toString();
	}

	/**
	 * As {@link #constructFilename(IEntityKey, char)}, with the extension (such as ".css") added.
	 */
	public static String constructFilename(IEntityKey key, char separator, String extension) throws XMLException {
		return constructFilename(key, separator) + (extension == null ? "" : extension);
	}

	/**
	 * Writes the text to the file in the encoding given, after what the file holds when append is
	 * true, else in its place.
	 */
	public static void writeStringToFile(java.io.File file, String text, boolean append, String encoding) throws java.io.IOException {
		try (java.io.Writer w = new java.io.OutputStreamWriter(new java.io.FileOutputStream(file, append), encoding)) {
			w.write(text);
		}
	}

	/**
	 * The extension of a file name or path, without its dot ("png" for "a/b.png"); "" for a name
	 * without one.
	 */
	public static String getFileExtension(String path) {
		if (path == null)
			return "";
		int dot = path.lastIndexOf('.');
		int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return (dot > sep) ? path.substring(dot + 1) : "";
	}
}
