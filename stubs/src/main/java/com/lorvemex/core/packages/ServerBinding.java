// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * {@code <core:serverBinding entityName="{namespace}localName" serverClassName=".."/>}: the server
 * class a package binds an entity name to when it is registered.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerBinding", namespace = Packages.NAMESPACE)
public class ServerBinding {
	@XmlAttribute(name = "entityName")
	private String entityName;

	@XmlAttribute(name = "serverClassName")
	private String serverClassName;

	public ServerBinding() {
	}

	public ServerBinding(String entityName, String serverClassName) {
		this.entityName = entityName;
		this.serverClassName = serverClassName;
	}

	/**
	 * The entity name, written {namespace}localName.
	 */
	public QName getEntityQName() {
		return QName.valueOf(entityName);
	}

	public String getServerClassName() {
		return serverClassName;
	}
}
