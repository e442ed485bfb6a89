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
 * What a remotely run action gave: its outcome and output data ({@code <core:invokeActionOutput>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = InvokeActionOutput.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "InvokeActionOutput", namespace = "http://www.lorvemex.com/core")
public class InvokeActionOutput implements IInvokeActionOutput, Serializable, IEntity {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "invokeActionOutput";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(namespace = "http://www.lorvemex.com/core", type = ApplicationProcessOutcome.class)
	private IApplicationProcessOutcome outcome;
	@XmlElement(namespace = "http://www.lorvemex.com/core", type = XMLApplicationProcessData.class)
	private IXMLApplicationProcessData output = new XMLApplicationProcessData();

	public IApplicationProcessOutcome getOutcome() {
		return outcome;
	}

	public void setOutcome(IApplicationProcessOutcome outcome) {
		this.outcome = (outcome == null || outcome instanceof ApplicationProcessOutcome) ? outcome : new ApplicationProcessOutcome(outcome.getName());
	}

	public IXMLApplicationProcessData getOutput() {
		return output;
	}

	public void setOutput(IXMLApplicationProcessData output) {
		this.output = output;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
