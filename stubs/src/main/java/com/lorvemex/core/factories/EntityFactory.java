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
public class EntityFactory implements IEntityFactory, IEntityFactoryManager {
	private static final EntityFactory INSTANCE = new EntityFactory();

	private final Map<QName, Class<?>> entities = new LinkedHashMap<QName, Class<?>>();
	private final Map<QName, Class<?>> keysByEntity = new LinkedHashMap<QName, Class<?>>();

	public static EntityFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * The registering side of the factory.
	 */
	public static IEntityFactoryManager getManager() {
		return INSTANCE;
	}

	public com.lorvemex.core.entities.dynamic.factories.IDynamicEntityEntityFactory getDynamicEntityEntityFactory() {
		return new com.lorvemex.core.entities.dynamic.factories.DynamicEntityEntityFactory();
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

	/**
	 * The name of the entity the named entity is a kind of: the name registered for the most
	 * general superclass of its class that is registered (its own name when there is none).
	 */
	public synchronized QName getBaseEntityName(QName entityName) throws UnknownEntityException {
		QName base = new QName(entityName.getNamespaceURI(), entityName.getLocalPart());
		for (Class<?> c = getEntityClass(entityName).getSuperclass(); c != null; c = c.getSuperclass()) {
			for (Map.Entry<QName, Class<?>> e : entities.entrySet()) {
				if (e.getValue() == c) {
					base = e.getKey();
					break;
				}
			}
		}
		return base;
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

	public IEntityDetailsEntityFactory getEntityDetailsEntityFactory() {
		return new IEntityDetailsEntityFactory() {
			public void registerEntity(String entityName, String namespace, String entityClassName, String elementName, String keyClassName) throws UnknownEntityException {
				registerEntity(new QName(namespace, entityName), loadClass(entityClassName));
				if (keyClassName != null) {
					EntityFactory.this.registerEntity(new QName(namespace, entityName + "Key"), loadClass(keyClassName));
				}
			}

			private void registerEntity(QName entityName, Class<?> entityClass) {
				EntityFactory.this.registerEntity(entityName, entityClass);
			}
		};
	}

	private static Class<?> loadClass(String className) throws UnknownEntityException {
		try {
			return Class.forName(className, true, Thread.currentThread().getContextClassLoader());
		} catch (ClassNotFoundException e) {
			throw new UnknownEntityException("UnknownEntity", "No entity class " + className);
		}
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
