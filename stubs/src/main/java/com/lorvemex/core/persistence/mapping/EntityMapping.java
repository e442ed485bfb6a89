// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence.mapping;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntity;

/**
 * How an entity is kept in a database table, as written in a mapping file:
 * 
 * <pre>
 * &lt;core:entityMapping xmlns:core="http://www.lorvemex.com/core" entity="core:theme" table="Theme" version="1.2"&gt;
 *   &lt;core:property name="id" column="Id" dataType="STRING" length="1000"/&gt;
 *   &lt;core:property name="themeId" column="Theme_Id" dataType="STRING" length="50"/&gt;
 * &lt;/core:entityMapping&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityMapping", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = EntityMapping.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class EntityMapping implements IEntityMapping, IEntity {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "entityMapping";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute(name = "entity", required = true)
	private QName mappedEntityQName;

	@XmlAttribute(name = "table", required = true)
	private String tableName;

	@XmlAttribute
	private String version;

	@XmlElement(name = "property", namespace = "http://www.lorvemex.com/core", type = PropertyMapping.class)
	private List<IPropertyMapping> properties = new ArrayList<IPropertyMapping>();

	public EntityMapping() {
	}

	public EntityMapping(QName mappedEntityQName, String tableName, List<IPropertyMapping> properties) {
		this.mappedEntityQName = mappedEntityQName;
		this.tableName = tableName;
		this.properties = properties;
	}

	/**
	 * The entity that is mapped (not this mapping's own entity name).
	 */
	public QName getMappedEntityQName() {
		return mappedEntityQName;
	}

	/**
	 * The name of a mapping as an entity; the mapped entity is {@link #getMappedEntityQName()}.
	 */
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * The version of the entity's table this mapping describes, or null.
	 */
	public String getVersion() {
		return version;
	}

	public IPropertyMapping getPropertyMapping(String propertyName) {
		for (IPropertyMapping p : properties)
			if (p.getPropertyName().equals(propertyName))
				return p;
		return null;
	}

	public List<IPropertyMapping> getPropertyMappings() {
		return properties;
	}

	public String toString() {
		return "mapping of " + mappedEntityQName + " to " + tableName + " " + properties;
	}
}
