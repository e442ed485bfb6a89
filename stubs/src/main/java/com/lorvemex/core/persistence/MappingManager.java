// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.SimpleDataAccessSession;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.persistence.mapping.EntityMapping;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.persistence.mapping.PropertyMapping;
import com.lorvemex.core.xml.XMLDeserializerUtil;

/**
 * Gives the database mapping of an entity: the one registered, else the mapping file
 * {@code EntityMapping/<entity name>.xml} on the class path, else the mapping made from the
 * entity's registered class. A made mapping keeps the table {@code Words_Of_The_Entity_Name} and
 * a column {@code Words_Of_The_Property} for each property of a plain type (text, number, flag,
 * date, enumeration) that can be read and written; the property "id" (column {@code Id}) holds the
 * key id.
 */
public class MappingManager {
	/** The folder of the mapping files on the class path. */
	public static final String MAPPING_DIR = "EntityMapping";

	/** The property holding the key id of an entity's row. */
	public static final String ID_PROPERTY = "id";

	private static final MappingManager INSTANCE = new MappingManager();

	static {
		EntityFactory.getInstance().registerEntity(EntityMapping.ENTITY_QNAME, EntityMapping.class);
	}

	private final ConcurrentHashMap<QName, IEntityMapping> mappings = new ConcurrentHashMap<QName, IEntityMapping>();

	public static MappingManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The mapping of the entity the key is for.
	 */
	public IEntityMapping getMapping(IEntityKey key) throws DatabaseException {
		return getMapping(key.getKeyedEntityQName());
	}

	/**
	 * The mapping of the entity. Its table is made in the thread's open session, if there is one
	 * and the table is not there yet, for the SQL the caller is about to run on it.
	 */
	public IEntityMapping getMapping(QName entityQName) throws DatabaseException {
		IEntityMapping mapping = findMapping(entityQName);
		if (DataAccessContext.isSessionOpen() && DataAccessContext.getCurrentSession() instanceof SimpleDataAccessSession) {
			try {
				((SimpleDataAccessSession) DataAccessContext.getCurrentSession()).ensureTable(mapping);
			}
			catch (SQLException e) {
				throw new DatabaseException("FailedToCreate", "The table of " + entityQName + " cannot be made: " + e.getMessage(), e);
			}
		}
		return mapping;
	}

	/**
	 * The mapping of the entity (no table is made).
	 */
	public IEntityMapping findMapping(QName entityQName) throws DatabaseException {
		if (entityQName == null)
			throw new DatabaseException("ConfigurationError", "Entity QName being looked up is null");
		QName name = plain(entityQName);
		IEntityMapping mapping = mappings.get(name);
		if (mapping == null) {
			mapping = readMappingFile(name);
			if (mapping == null)
				mapping = makeMapping(name);
			IEntityMapping other = mappings.putIfAbsent(name, mapping);
			if (other != null)
				mapping = other;
		}
		return mapping;
	}

	private static QName plain(QName name) {
		return new QName(name.getNamespaceURI(), name.getLocalPart());
	}

	private static IEntityMapping readMappingFile(QName name) throws DatabaseException {
		String path = MAPPING_DIR + "/" + name.getLocalPart() + ".xml";
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL url = (loader != null ? loader : MappingManager.class.getClassLoader()).getResource(path);
		if (url == null)
			return null;
		try (InputStream in = url.openStream()) {
			return (IEntityMapping) XMLDeserializerUtil.getInstance().createFromXML(in);
		}
		catch (Exception e) {
			throw new DatabaseException("ConfigurationError", "The mapping file " + url + " cannot be read: " + e, e);
		}
	}

	private static IEntityMapping makeMapping(QName name) throws DatabaseException {
		List<IPropertyMapping> properties = new ArrayList<IPropertyMapping>();
		properties.add(new PropertyMapping(ID_PROPERTY, sqlName(ID_PROPERTY), DataType.STRING, 1000));
		Class<?> entityClass = null;
		try {
			entityClass = EntityFactory.getInstance().getEntityClass(name);
		}
		catch (UnknownEntityException e) {
			// not registered: the entity is kept by its key id alone
		}
		if (entityClass != null) {
			BeanInfo info;
			try {
				info = Introspector.getBeanInfo(entityClass, Object.class);
			}
			catch (IntrospectionException e) {
				throw new DatabaseException("ConfigurationError", "The properties of " + entityClass.getName() + " cannot be read: " + e, e);
			}
			for (PropertyDescriptor p : info.getPropertyDescriptors()) {
				DataType type = dataType(p.getPropertyType());
				if (type != null && p.getReadMethod() != null && p.getWriteMethod() != null && !ID_PROPERTY.equals(p.getName()))
					properties.add(new PropertyMapping(p.getName(), sqlName(p.getName()), type, 0));
			}
		}
		return new EntityMapping(name, sqlName(name.getLocalPart()), properties);
	}

	private static DataType dataType(Class<?> type) {
		if (type == null)
			return null;
		if (type == String.class || type.isEnum())
			return DataType.STRING;
		if (type == int.class || type == Integer.class || type == short.class || type == Short.class)
			return DataType.INTEGER;
		if (type == long.class || type == Long.class)
			return DataType.LONG;
		if (type == double.class || type == Double.class || type == float.class || type == Float.class)
			return DataType.DOUBLE;
		if (type == BigDecimal.class)
			return DataType.DECIMAL;
		if (type == boolean.class || type == Boolean.class)
			return DataType.BOOLEAN;
		if (Date.class.isAssignableFrom(type))
			return DataType.TIMESTAMP;
		return null;
	}

	/**
	 * The table or column name of an entity or property name: its words, each with a capital,
	 * joined by underscores (processType gives Process_Type, UISessionProcessInstance gives
	 * UI_Session_Process_Instance).
	 */
	public static String sqlName(String name) {
		StringBuilder b = new StringBuilder();
		for (String word : name.split("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])|[^A-Za-z0-9]+")) {
			if (word.isEmpty())
				continue;
			if (b.length() > 0)
				b.append('_');
			b.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		return b.toString();
	}
}
