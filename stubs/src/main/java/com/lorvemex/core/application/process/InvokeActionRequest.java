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
 * Asks a remote process service to run an action (by class name) on input data
 * ({@code <core:invokeActionRequest>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = InvokeActionRequest.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "InvokeActionRequest", namespace = "http://www.lorvemex.com/core")
public class InvokeActionRequest implements IInvokeActionRequest, Serializable, IEntity {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "invokeActionRequest";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String actionClassName;
	@XmlElement(namespace = "http://www.lorvemex.com/core", type = XMLApplicationProcessData.class)
	private IXMLApplicationProcessData inputData = new XMLApplicationProcessData();

	public String getActionClassName() {
		return actionClassName;
	}

	public void setActionClassName(String actionClassName) {
		this.actionClassName = actionClassName;
	}

	public IXMLApplicationProcessData getInputData() {
		return inputData;
	}

	/**
	 * Sends the data given (as XML process data).
	 */
	public void setInputData(IApplicationProcessData inputData) {
		if (inputData == null || inputData instanceof XMLApplicationProcessData) {
			this.inputData = (XMLApplicationProcessData) inputData;
			return;
		}
		try {
			this.inputData = new XMLApplicationProcessData(inputData);
		}
		catch (ApplicationProcessException e) {
			throw new IllegalArgumentException("The input data cannot be copied: " + e.getMessage(), e);
		}
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
