// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.services.ServiceEntities;

/**
 * A kind of service, kept in the database ({@code <core:serviceType>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = ServiceType.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "ServiceType", namespace = "http://www.lorvemex.com/core")
public class ServiceType implements IServiceType {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "serviceType";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	static {
		ServiceEntities.register();
	}

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String serviceTypeId;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String runtimeContext;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String implementationType;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String implementationName;

	public ServiceType() {
	}

	public ServiceType(String serviceTypeId, String runtimeContext, String implementationType, String implementationName) {
		this.serviceTypeId = serviceTypeId;
		this.runtimeContext = runtimeContext;
		this.implementationType = implementationType;
		this.implementationName = implementationName;
	}

	public String getServiceTypeId() {
		return serviceTypeId;
	}

	public String getRuntimeContext() {
		return runtimeContext;
	}

	public String getImplementationType() {
		return implementationType;
	}

	public String getImplementationName() {
		return implementationName;
	}

	public IServiceTypeKey getKey() {
		return new ServiceTypeKey(serviceTypeId);
	}

	public void setKeyProperties(IServiceTypeKey key) {
		this.serviceTypeId = key.getServiceTypeId();
	}

	public String getId() {
		return serviceTypeId;
	}

	public void setId(String id) {
		this.serviceTypeId = id;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
