// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import com.lorvemex.core.webService.epr.RMIEndpoint;
import com.lorvemex.core.webService.epr.RestEndpoint;
import com.lorvemex.core.webService.epr.SoapHttpEndpoint;

/**
 * A connection provider with its endpoint ({@code <core:rmiConnectionProvider connectionProviderId=
 * name=>} for an RMI object; the other kinds extend it).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectionProviderDef", namespace = "http://www.lorvemex.com/core")
public class ConnectionProviderDef implements IConnectionProviderDef {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String connectionProviderId;

	@XmlAttribute
	private String name;

	@XmlElements({
		@XmlElement(name = "soapHttpEndpoint", namespace = "http://www.lorvemex.com/core", type = SoapHttpEndpoint.class),
		@XmlElement(name = "restEndpoint", namespace = "http://www.lorvemex.com/core", type = RestEndpoint.class),
		@XmlElement(name = "rmiEndpoint", namespace = "http://www.lorvemex.com/core", type = RMIEndpoint.class),
		@XmlElement(name = "queueProviderEndpoint", namespace = "http://www.lorvemex.com/core", type = QueueProviderEndpointReference.class)
	})
	private IEndpointReference endpointReference;

	public ConnectionProviderDef() {
	}

	public ConnectionProviderDef(String connectionProviderId, IEndpointReference endpointReference) {
		this.connectionProviderId = connectionProviderId;
		this.endpointReference = endpointReference;
	}

	public String getConnectionProviderId() {
		return connectionProviderId;
	}

	public void setConnectionProviderId(String connectionProviderId) {
		this.connectionProviderId = connectionProviderId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public IEndpointReference getEndpointReference() {
		return endpointReference;
	}

	public String getKey() {
		return connectionProviderId;
	}

	public String toString() {
		return getClass().getSimpleName() + "[" + connectionProviderId + ", " + endpointReference + "]";
	}
}
