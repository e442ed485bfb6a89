// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities.dynamic.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The definition of an entity made at run time (a dynamic entity), by entity name. Bound to XML as {@code <core:entityDefinition>} with its {@code <core:entityName>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = EntityDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "EntityDefinition", namespace = "http://www.lorvemex.com/core")
public class EntityDefinition implements IEntityDefinition {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "entityDefinition";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String entityName;

	public EntityDefinition() {
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public EntityDefinitionKey getKey() {
		return new EntityDefinitionKey(entityName);
	}

	public void setKeyProperties(EntityDefinitionKey key) {
		this.entityName = key.getEntityName();
	}

	public String getId() {
		return entityName;
	}

	public void setId(String id) {
		this.entityName = id;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
