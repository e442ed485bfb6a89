// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.generatedId;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.BaseEntityKey;

/**
 * The key of a {@link GeneratedId}: the counter's name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = GeneratedIdKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "GeneratedIdKey", namespace = "http://www.lorvemex.com/core")
public class GeneratedIdKey extends BaseEntityKey implements IGeneratedIdKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "generatedIdKey";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String idName;

	public GeneratedIdKey() {
	}

	public GeneratedIdKey(String idName) {
		this.idName = idName;
	}

	public String getIdName() {
		return idName;
	}

	public void setIdName(String idName) {
		this.idName = idName;
		markDirty();
	}

	public String[][] getComponents() {
		return new String[][] { { "idName", idName } };
	}

	protected String getPrimaryId() {
		return idName;
	}

	protected void setPrimaryId(String primaryId) {
		setIdName(primaryId);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return GeneratedId.ENTITY_QNAME;
	}
}
