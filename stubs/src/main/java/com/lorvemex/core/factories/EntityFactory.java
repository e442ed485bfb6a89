// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.xml.JAXBContextCache;

/**
 * The registry of entity classes by entity name. Packages register their entities when they are
 * registered; XML binding knows every registered class. A registered key class is also found by
 * the name of the entity it keys.
 */
public class EntityFactory implements IEntityFactory {
	private static final EntityFactory INSTANCE = new EntityFactory();

	private final Map<QName, Class<?>> entities = new LinkedHashMap<QName, Class<?>>();
	private final Map<QName, Class<?>> keysByEntity = new LinkedHashMap<QName, Class<?>>();

	public static EntityFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers the class of an entity (or of an entity key) under its name.
	 */
	public synchronized void registerEntity(QName entityName, Class<?> entityClass) {
		entities.put(new QName(entityName.getNamespaceURI(), entityName.getLocalPart()), entityClass);
		if (IEntityKey.class.isAssignableFrom(entityClass)) {
			try {
				java.lang.reflect.Constructor<?> constructor = entityClass.getDeclaredConstructor();
				constructor.setAccessible(true);
				IEntityKey key = (IEntityKey) constructor.newInstance();
				QName keyed = key.getKeyedEntityQName();
				keysByEntity.put(new QName(keyed.getNamespaceURI(), keyed.getLocalPart()), entityClass);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Key class " + entityClass.getName() + " cannot be made", e);
			}
		}
		JAXBContextCache.markDirty();
	}

	public synchronized Class<?> getEntityClass(QName entityName) throws UnknownEntityException {
		Class<?> c = entities.get(new QName(entityName.getNamespaceURI(), entityName.getLocalPart()));
		if (c == null) {
			throw new UnknownEntityException("UnknownEntity", "No entity registered as " + entityName);
		}
		return c;
	}

	/**
	 * A new instance of the entity registered under the name.
	 */
	public IEntity getEntityByName(QName entityName) throws UnknownEntityException {
		return (IEntity) newInstance(getEntityClass(entityName));
	}

	public IEntity getEntityByName(String name, String namespace) throws UnknownEntityException {
		return getEntityByName(new QName(namespace, name));
	}

	/**
	 * A new, empty key of the entity registered under the name.
	 */
	public synchronized IEntityKey getEntityKeyByName(QName entityName) throws UnknownEntityException {
		Class<?> c = keysByEntity.get(new QName(entityName.getNamespaceURI(), entityName.getLocalPart()));
		if (c == null) {
			throw new UnknownEntityException("UnknownEntityKey", "No key registered for entity " + entityName);
		}
		return (IEntityKey) newInstance(c);
	}

	public IEntityKey getEntityKeyByName(String name, String namespace) throws UnknownEntityException {
		return getEntityKeyByName(new QName(namespace, name));
	}

	/**
	 * Every registered class, for XML binding.
	 */
	public synchronized Collection<Class<?>> getRegisteredClasses() {
		return new ArrayList<Class<?>>(entities.values());
	}

	private static Object newInstance(Class<?> c) throws UnknownEntityException {
		try {
			java.lang.reflect.Constructor<?> constructor = c.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new UnknownEntityException("CannotCreateEntity", c.getName() + ": " + e);
		}
	}
}
