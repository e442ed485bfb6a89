// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.lang.reflect.Method;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Base of keys made of several components. The id is the component values joined by the key's
 * file separator; setting an id splits it and hands each part to the setter named after its
 * component.
 */
@XmlTransient
public abstract class BaseEntityComplexKey extends BaseEntityKey {
	private static final long serialVersionUID = 1L;

	@Override
	protected String getPrimaryId() {
		StringBuilder sb = new StringBuilder();
		String[][] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			if (i > 0) {
				sb.append(getKeyFileSeparatorChar());
			}
			sb.append(components[i][1] == null ? "" : components[i][1]);
		}
		return sb.toString();
	}

	@Override
	protected void setPrimaryId(String primaryId) throws PropertyValidationException {
		String[][] components = getComponents();
		String[] parts = primaryId.split(java.util.regex.Pattern.quote(String.valueOf(getKeyFileSeparatorChar())), components.length);
		if (parts.length != components.length) {
			throw new PropertyValidationException("id", primaryId, "InvalidKey", "INVALID_KEY");
		}
		for (int i = 0; i < components.length; i++) {
			setComponent(components[i][0], parts[i]);
		}
	}

	private void setComponent(String name, String value) throws PropertyValidationException {
		String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (Method m : getClass().getMethods()) {
			if (m.getName().equals(setter) && (m.getParameterTypes().length == 1)) {
				Class<?> type = m.getParameterTypes()[0];
				try {
					Object arg = value;
					if ((type == int.class) || (type == Integer.class)) {
						arg = Integer.valueOf(value);
					} else if ((type == long.class) || (type == Long.class)) {
						arg = Long.valueOf(value);
					} else if (type != String.class) {
						continue;
					}
					m.invoke(this, arg);
					return;
				} catch (Exception e) {
					throw new PropertyValidationException(name, value, "InvalidKey", "INVALID_KEY");
				}
			}
		}
		throw new PropertyValidationException(name, value, "InvalidKey", "INVALID_KEY");
	}
}
