// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps a source data type onto a target data type, optionally through an EL expression evaluated
 * over the source data. A mapping without a target marks the source as unused.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplicationProcessDataMapping", propOrder = { "sourceDataType", "targetDataType", "expression" })
public class ApplicationProcessDataMapping implements IApplicationProcessDataMapping {
	private static final long serialVersionUID = 1L;

	@XmlElement(name = "source", type = ApplicationProcessDataType.class)
	private IApplicationProcessDataType sourceDataType;

	@XmlElement(name = "target", type = ApplicationProcessDataType.class)
	private IApplicationProcessDataType targetDataType;

	@XmlElement(name = "expression")
	private String expression;

	public ApplicationProcessDataMapping() {
	}

	public ApplicationProcessDataMapping(IApplicationProcessDataType sourceDataType, IApplicationProcessDataType targetDataType) {
		this(sourceDataType, targetDataType, null);
	}

	public ApplicationProcessDataMapping(IApplicationProcessDataType sourceDataType, IApplicationProcessDataType targetDataType, String expression) {
		this.sourceDataType = sourceDataType;
		this.targetDataType = targetDataType;
		this.expression = expression;
	}

	public IApplicationProcessDataType getSourceDataType() {
		return sourceDataType;
	}

	public IApplicationProcessDataType getTargetDataType() {
		return targetDataType;
	}

	public String getExpression() {
		return expression;
	}
}
