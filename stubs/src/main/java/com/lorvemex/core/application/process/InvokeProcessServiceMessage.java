// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntity;

/**
 * Asks a remote process service to run a process ({@code <core:invokeProcessServiceMessage>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = InvokeProcessServiceMessage.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "InvokeProcessServiceMessage", namespace = "http://www.lorvemex.com/core")
public class InvokeProcessServiceMessage implements IInvokeProcessServiceMessage, Serializable, IEntity, com.lorvemex.core.entities.IXMLSerializable {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "invokeProcessServiceMessage";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String processId;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String extensionPoint;
	@XmlElement(namespace = "http://www.lorvemex.com/core", type = XMLApplicationProcessData.class)
	private IXMLApplicationProcessData inputData = new XMLApplicationProcessData();

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public String getExtensionPoint() {
		return extensionPoint;
	}

	public void setExtensionPoint(String extensionPoint) {
		this.extensionPoint = extensionPoint;
	}

	public IXMLApplicationProcessData getInputData() {
		return inputData;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
