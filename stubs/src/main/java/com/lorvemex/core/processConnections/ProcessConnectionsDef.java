// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The connections between processes that a deployment defines, by definition id. Bound to XML as {@code <core:processConnections>} with its {@code <core:definitionId>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = ProcessConnectionsDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "ProcessConnectionsDef", namespace = "http://www.lorvemex.com/core")
public class ProcessConnectionsDef implements IProcessConnectionsDef {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "processConnections";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String definitionId;

	public ProcessConnectionsDef() {
	}

	public String getDefinitionId() {
		return definitionId;
	}

	public void setDefinitionId(String definitionId) {
		this.definitionId = definitionId;
	}

	public ProcessConnectionsDefKey getKey() {
		return new ProcessConnectionsDefKey(definitionId);
	}

	public void setKeyProperties(ProcessConnectionsDefKey key) {
		this.definitionId = key.getDefinitionId();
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
