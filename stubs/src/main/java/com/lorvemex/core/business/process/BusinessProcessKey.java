// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.business.process;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.BaseEntityKey;

/**
 * The key of a {@link BusinessProcess}: its processId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = BusinessProcessKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "BusinessProcessKey", namespace = "http://www.lorvemex.com/core")
public class BusinessProcessKey extends BaseEntityKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "businessProcessKey";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String processId;

	public BusinessProcessKey() {
	}

	public BusinessProcessKey(String processId) {
		this.processId = processId;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
		markDirty();
	}

	public String[][] getComponents() {
		return new String[][] { { "processId", processId } };
	}

	protected String getPrimaryId() {
		return processId;
	}

	protected void setPrimaryId(String primaryId) {
		setProcessId(primaryId);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return BusinessProcess.ENTITY_QNAME;
	}
}
