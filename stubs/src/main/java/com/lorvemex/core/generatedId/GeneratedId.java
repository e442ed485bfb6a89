// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.generatedId;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;

/**
 * A named counter of ids, kept in the database ({@code <core:generatedId>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = GeneratedId.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "GeneratedId", namespace = "http://www.lorvemex.com/core")
public class GeneratedId implements IGeneratedId {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "generatedId";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	static {
		// the entity is known to XML binding, and served from the database unless bound elsewhere
		EntityFactory.getInstance().registerEntity(ENTITY_QNAME, GeneratedId.class);
		EntityFactory.getInstance().registerEntity(GeneratedIdKey.ENTITY_QNAME, GeneratedIdKey.class);
		if (DefaultServerConfigurationBindings.getBinding(ENTITY_QNAME, null) == null)
			DefaultServerConfigurationBindings.setLocalJavaBinding(ENTITY_QNAME, GeneratedIdDBServer.class.getName());
	}

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String idName;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private long lastGeneratedId;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Date nextResetDate;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Date lastResetDate;

	public GeneratedId() {
	}

	public GeneratedId(String idName) {
		this.idName = idName;
	}

	public String getIdName() {
		return idName;
	}

	public long getLastGeneratedId() {
		return lastGeneratedId;
	}

	public void setLastGeneratedId(long lastGeneratedId) {
		this.lastGeneratedId = lastGeneratedId;
	}

	public void setLastGeneratedId(Long lastGeneratedId) {
		this.lastGeneratedId = (lastGeneratedId == null) ? 0 : lastGeneratedId.longValue();
	}

	public void setName(String name) {
		this.idName = name;
	}

	public Date getNextResetDate() {
		return nextResetDate;
	}

	public void setNextResetDate(Date nextResetDate) {
		this.nextResetDate = nextResetDate;
	}

	public void setLastResetDate(Date lastResetDate) {
		this.lastResetDate = lastResetDate;
	}

	public String getId() {
		return String.valueOf(lastGeneratedId);
	}

	public void setId(String id) {
		this.lastGeneratedId = Long.parseLong(id);
	}

	public IGeneratedIdKey getKey() {
		return new GeneratedIdKey(idName);
	}

	public void setKeyProperties(IEntityKey key) {
		this.idName = ((IGeneratedIdKey) key).getIdName();
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public String toString() {
		return "GeneratedId[" + idName + "=" + lastGeneratedId + "]";
	}
}
