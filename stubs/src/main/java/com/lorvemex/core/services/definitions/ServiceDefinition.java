// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.definitions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.services.ServiceEntities;
import com.lorvemex.core.services.types.IServiceTypeKey;
import com.lorvemex.core.services.types.ServiceTypeKey;

/**
 * A service definition, kept in the database ({@code <core:serviceDefinition>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = ServiceDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "ServiceDefinition", namespace = "http://www.lorvemex.com/core")
public class ServiceDefinition implements IServiceDefinition {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "serviceDefinition";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	static {
		ServiceEntities.register();
	}

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String definitionId;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String serviceTypeId;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String name;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String deviceType;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String clusterNode;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private boolean disabled;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private boolean autoStart;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private boolean onlineService;

	public ServiceDefinition() {
	}

	public ServiceDefinition(String definitionId, String serviceTypeId, String name, String deviceType, String clusterNode, boolean autoStart) {
		this.definitionId = definitionId;
		this.serviceTypeId = serviceTypeId;
		this.name = name;
		this.deviceType = deviceType;
		this.clusterNode = clusterNode;
		this.autoStart = autoStart;
	}

	public String getName() {
		return name;
	}

	public IServiceTypeKey getServiceTypeKey() {
		return new ServiceTypeKey(serviceTypeId);
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getClusterNode() {
		return clusterNode;
	}

	public boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean getAutoStart() {
		return autoStart;
	}

	public boolean getIsOnlineService() {
		return onlineService;
	}

	public void setIsOnlineService(boolean onlineService) {
		this.onlineService = onlineService;
	}

	public IServiceDefinitionKey getKey() {
		return new ServiceDefinitionKey(definitionId, serviceTypeId);
	}

	public void setKeyProperties(IServiceDefinitionKey key) {
		ServiceDefinitionKey k = (ServiceDefinitionKey) key;
		this.definitionId = k.getDefinitionId();
		this.serviceTypeId = k.getServiceTypeId();
	}

	public String getId() {
		return definitionId;
	}

	public void setId(String id) {
		this.definitionId = id;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
