// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Base of entity keys. A key names its components ({@link #getComponents()}: name and value
 * pairs); keys of the same class are equal when their components are. Most keys have one
 * component, the primary id. A key that binds its components in XML has that as its id; one that
 * binds none is known by its id alone, which is only the id set (setId, or read from XML).
 */
@XmlTransient
public abstract class BaseEntityKey implements IEntityKey {
	private static final long serialVersionUID = 1L;

	/** Joins the key components in file names unless a key says otherwise. */
	public static final char DEFAULT_KEY_FILE_SEPARATOR = '_';

	/** The key as text, made when first asked for and dropped when a component changes. */
	private transient String keyText;

	/** The id set, for a key that binds none of its components. */
	@XmlTransient
	private String id;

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

	/**
	 * The key's id: for a key that binds its components, its key string; for one that binds none,
	 * the id set (none for a key built from its components).
	 */
	public String getId() {
		return bindsOwnComponents() ? getKeyString(this) : id;
	}

	public void setId(String id) throws PropertyValidationException {
		setPrimaryId(id);
		this.id = id;
	}

	/**
	 * The key as one string, what it keys is kept under: the primary id, or for a key that has
	 * none its components' values joined by the key file separator (the id of a key of another
	 * kind).
	 */
	public static String getKeyString(IEntityKey key) {
		if (!(key instanceof BaseEntityKey))
			return key.getId();
		String id = ((BaseEntityKey) key).getPrimaryId();
		if (id != null)
			return id;
		StringBuilder joined = new StringBuilder();
		String[][] components = ((BaseEntityKey) key).getComponents();
		for (int i = 0; i < components.length; i++) {
			if (i > 0)
				joined.append(key.getKeyFileSeparatorChar());
			joined.append(components[i][1] == null ? "" : components[i][1]);
		}
		return joined.toString();
	}

	/**
	 * The key in XML, for a key class that binds none of its components itself (whose fields are
	 * kept out of XML): its id, as the attribute "id". Keys that bind their components write no
	 * such attribute.
	 */
	@XmlAttribute(name = "id")
	private String getXmlId() {
		return bindsOwnComponents() ? null : getPrimaryId();
	}

	private void setXmlId(String id) throws PropertyValidationException {
		setId(id);
	}

	private boolean bindsOwnComponents() {
		for (Class<?> c = getClass(); c != BaseEntityKey.class; c = c.getSuperclass()) {
			for (java.lang.reflect.Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(XmlAttribute.class) || field.isAnnotationPresent(javax.xml.bind.annotation.XmlElement.class)
						|| field.isAnnotationPresent(javax.xml.bind.annotation.XmlValue.class)) {
					return true;
				}
			}
		}
		return false;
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
