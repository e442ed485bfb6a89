// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Base of entity keys. A key names its components ({@link #getComponents()}: name and value
 * pairs); keys of the same class are equal when their components are. Most keys have one
 * component, the primary id, which is also the key's id.
 */
@XmlTransient
public abstract class BaseEntityKey implements IEntityKey {
	private static final long serialVersionUID = 1L;

	/** Joins the key components in file names unless a key says otherwise. */
	public static final char DEFAULT_KEY_FILE_SEPARATOR = '_';

	/** The key as text, made when first asked for and dropped when a component changes. */
	private transient String keyText;

	/**
	 * The key components, each a pair of name and value.
	 */
	public abstract String[][] getComponents();

	protected abstract String getPrimaryId();

	protected abstract void setPrimaryId(String primaryId) throws PropertyValidationException;

	/**
	 * To be called by each setter of a key component: the key's text is made again.
	 */
	protected void markDirty() {
		keyText = null;
	}

	public String getId() {
		return getPrimaryId();
	}

	public void setId(String id) throws PropertyValidationException {
		setPrimaryId(id);
	}

	public char getKeyFileSeparatorChar() {
		return DEFAULT_KEY_FILE_SEPARATOR;
	}

	/**
	 * True when no component has a value.
	 */
	public boolean isEmpty() {
		for (String[] component : getComponents()) {
			if ((component[1] != null) && (component[1].length() > 0)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(Object other) {
		return (other != null) && (other.getClass() == getClass())
				&& Arrays.deepEquals(getComponents(), ((BaseEntityKey) other).getComponents());
	}

	@Override
	public int hashCode() {
		return Arrays.deepHashCode(getComponents());
	}

	@Override
	public String toString() {
		if (keyText == null) {
			StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('[');
			String[][] components = getComponents();
			for (int i = 0; i < components.length; i++) {
				sb.append((i > 0) ? ", " : "").append(components[i][0]).append('=').append(components[i][1]);
			}
			keyText = sb.append(']').toString();
		}
		return keyText;
	}
}
