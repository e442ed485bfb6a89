// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntity;

/**
 * An object bound in an RMI registry ({@code <core:rmiEndpoint url="rmi://host:port/name"/>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = RMIEndpoint.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "RMIEndpoint", namespace = "http://www.lorvemex.com/core")
public class RMIEndpoint implements IRMIEndpoint, IEntity {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "rmiEndpoint";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute(name = "url")
	private String url;

	public RMIEndpoint() {
	}

	public RMIEndpoint(String url) {
		this.url = url;
	}

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public String toString() {
		return "RMIEndpoint[" + url + "]";
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
