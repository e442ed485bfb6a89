// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities.dynamic.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.BaseEntityKey;

/**
 * The key of a {@link EntityDefinition}: its entityName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = EntityDefinitionKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "EntityDefinitionKey", namespace = "http://www.lorvemex.com/core")
public class EntityDefinitionKey extends BaseEntityKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "entityDefinitionKey";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String entityName;

	public EntityDefinitionKey() {
	}

	public EntityDefinitionKey(String entityName) {
		this.entityName = entityName;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
		markDirty();
	}

	public String[][] getComponents() {
		return new String[][] { { "entityName", entityName } };
	}

	protected String getPrimaryId() {
		return entityName;
	}

	protected void setPrimaryId(String primaryId) {
		setEntityName(primaryId);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return EntityDefinition.ENTITY_QNAME;
	}
}
