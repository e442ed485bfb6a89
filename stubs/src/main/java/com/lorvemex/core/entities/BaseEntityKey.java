// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlAttribute;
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

	/**
	 * The primary id, or for a key that has none its components' values joined by the key file
	 * separator.
	 */
	public String getId() {
		String id = getPrimaryId();
		if (id != null)
			return id;
		StringBuilder joined = new StringBuilder();
		String[][] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			if (i > 0)
				joined.append(getKeyFileSeparatorChar());
			joined.append(components[i][1] == null ? "" : components[i][1]);
		}
		return joined.toString();
	}

	public void setId(String id) throws PropertyValidationException {
		setPrimaryId(id);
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
		setPrimaryId(id);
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
