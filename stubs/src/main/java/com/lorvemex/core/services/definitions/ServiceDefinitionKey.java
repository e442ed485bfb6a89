// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.definitions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.BaseEntityComplexKey;
import com.lorvemex.core.services.types.IServiceTypeKey;
import com.lorvemex.core.services.types.ServiceTypeKey;

/**
 * The key of a {@link ServiceDefinition}: its definitionId and the id of its service type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = ServiceDefinitionKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "ServiceDefinitionKey", namespace = "http://www.lorvemex.com/core")
public class ServiceDefinitionKey extends BaseEntityComplexKey implements IServiceDefinitionKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "serviceDefinitionKey";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String definitionId;
	@XmlAttribute
	private String serviceTypeId;

	public ServiceDefinitionKey() {
	}

	public ServiceDefinitionKey(String definitionId, String serviceTypeId) {
		this.definitionId = definitionId;
		this.serviceTypeId = serviceTypeId;
	}

	public String getDefinitionId() {
		return definitionId;
	}

	public void setDefinitionId(String definitionId) {
		this.definitionId = definitionId;
		markDirty();
	}

	public String getServiceTypeId() {
		return serviceTypeId;
	}

	public void setServiceTypeId(String serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
		markDirty();
	}

	public IServiceTypeKey getServiceTypeKey() {
		return new ServiceTypeKey(serviceTypeId);
	}

	public String[][] getComponents() {
		return new String[][] { { "definitionId", definitionId }, { "serviceTypeId", serviceTypeId } };
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return ServiceDefinition.ENTITY_QNAME;
	}
}
