// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence;

import java.io.Serializable;
import java.util.UUID;

/**
 * Generates new keys for entities.
 */
public abstract class KeyGenerator {
	private static final KeyGenerator GUID_GENERATOR = new KeyGenerator() {
		public Serializable generateKey(Object entity, Object context) {
			return UUID.randomUUID().toString();
		}
	};

	public static KeyGenerator getInstance(KeyType type) {
		switch (type) {
			case GUID:
				return GUID_GENERATOR;
			default:
				throw new IllegalArgumentException("No key generator for " + type);
		}
	}

	/**
	 * A new key for the entity.
	 *
	 * @param entity the entity the key is for
	 * @param context what the generator may need besides (none for GUIDs)
	 */
	public abstract Serializable generateKey(Object entity, Object context);
}
