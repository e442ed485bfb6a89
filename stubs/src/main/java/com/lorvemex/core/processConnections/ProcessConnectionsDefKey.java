// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.BaseEntityKey;

/**
 * The key of a {@link ProcessConnectionsDef}: its processConnectionsId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = ProcessConnectionsDefKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "ProcessConnectionsDefKey", namespace = "http://www.lorvemex.com/core")
public class ProcessConnectionsDefKey extends BaseEntityKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "processConnectionsKey";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String processConnectionsId;

	public ProcessConnectionsDefKey() {
	}

	public ProcessConnectionsDefKey(String processConnectionsId) {
		this.processConnectionsId = processConnectionsId;
	}

	public String getProcessConnectionsId() {
		return processConnectionsId;
	}

	public void setProcessConnectionsId(String processConnectionsId) {
		this.processConnectionsId = processConnectionsId;
		markDirty();
	}

	public String[][] getComponents() {
		return new String[][] { { "processConnectionsId", processConnectionsId } };
	}

	protected String getPrimaryId() {
		return processConnectionsId;
	}

	protected void setPrimaryId(String primaryId) {
		setProcessConnectionsId(primaryId);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return ProcessConnectionsDef.ENTITY_QNAME;
	}
}
