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
 * What a remotely run process gave ({@code <core:invokeProcessServiceResponse>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = InvokeProcessServiceResponse.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "InvokeProcessServiceResponse", namespace = "http://www.lorvemex.com/core")
public class InvokeProcessServiceResponse implements IInvokeProcessServiceResponse, Serializable, IEntity, com.lorvemex.core.entities.IXMLSerializable {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "invokeProcessServiceResponse";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(namespace = "http://www.lorvemex.com/core", type = ApplicationProcessOutcome.class)
	private IApplicationProcessOutcome outcome;
	@XmlElement(namespace = "http://www.lorvemex.com/core", type = XMLApplicationProcessData.class)
	private IXMLApplicationProcessData outputData = new XMLApplicationProcessData();

	public InvokeProcessServiceResponse() {
	}

	public InvokeProcessServiceResponse(IApplicationProcessOutcome outcome, IXMLApplicationProcessData outputData) {
		this.outcome = (outcome == null || outcome instanceof ApplicationProcessOutcome) ? outcome : new ApplicationProcessOutcome(outcome.getName());
		this.outputData = outputData;
	}

	public IApplicationProcessOutcome getOutcome() {
		return outcome;
	}

	public IXMLApplicationProcessData getOutputData() {
		return outputData;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
