// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import com.lorvemex.core.jaxb.SimpleMapAdapter;

/**
 * Where a queue provider is reached ({@code <core:queueProviderEndpoint providerUrl="...">}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "queueProviderEndpoint", namespace = "http://www.lorvemex.com/core")
@XmlType(name = "QueueProviderEndpointReference", namespace = "http://www.lorvemex.com/core")
public class QueueProviderEndpointReference implements IQueueProviderEndpointReference {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String providerUrl;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(SimpleMapAdapter.class)
	private Map<String, String> properties = new LinkedHashMap<String, String>();

	public QueueProviderEndpointReference() {
	}

	public QueueProviderEndpointReference(String providerUrl) {
		this.providerUrl = providerUrl;
	}

	public String getProviderUrl() {
		return providerUrl;
	}

	public Map<String, String> getProperties() {
		if (properties == null)
			properties = new LinkedHashMap<String, String>();
		return properties;
	}

	public String toString() {
		return "QueueProviderEndpoint[" + providerUrl + "]";
	}
}
