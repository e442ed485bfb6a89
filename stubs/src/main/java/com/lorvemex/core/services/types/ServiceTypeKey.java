// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.BaseEntityKey;

/**
 * The key of a {@link ServiceType}: its serviceTypeId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = ServiceTypeKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "ServiceTypeKey", namespace = "http://www.lorvemex.com/core")
public class ServiceTypeKey extends BaseEntityKey implements IServiceTypeKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "serviceTypeKey";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String serviceTypeId;

	public ServiceTypeKey() {
	}

	public ServiceTypeKey(String serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}

	public String getServiceTypeId() {
		return serviceTypeId;
	}

	public void setServiceTypeId(String serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
		markDirty();
	}

	public String[][] getComponents() {
		return new String[][] { { "serviceTypeId", serviceTypeId } };
	}

	protected String getPrimaryId() {
		return serviceTypeId;
	}

	protected void setPrimaryId(String primaryId) {
		setServiceTypeId(primaryId);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return ServiceType.ENTITY_QNAME;
	}
}
