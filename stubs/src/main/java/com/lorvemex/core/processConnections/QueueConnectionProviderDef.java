// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A queue provider ({@code <core:queueConnectionProvider connectionFactoryClassName="...">}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueConnectionProviderDef", namespace = "http://www.lorvemex.com/core")
public class QueueConnectionProviderDef extends ConnectionProviderDef implements IQueueConnectionProviderDef {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String connectionFactoryClassName;

	public QueueConnectionProviderDef() {
	}

	public QueueConnectionProviderDef(String connectionProviderId, String connectionFactoryClassName, IQueueProviderEndpointReference endpoint) {
		super(connectionProviderId, endpoint);
		this.connectionFactoryClassName = connectionFactoryClassName;
	}

	public String getConnectionFactoryClassName() {
		return connectionFactoryClassName;
	}

	public void setConnectionFactoryClassName(String connectionFactoryClassName) {
		this.connectionFactoryClassName = connectionFactoryClassName;
	}
}
