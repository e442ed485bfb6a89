// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A data item to be set from an expression: its name, Java type and the expression.
 */
@XmlType(name = "applicationProcessDataExpression")
@XmlAccessorType(XmlAccessType.FIELD)
public class ApplicationProcessDataExpression extends ApplicationProcessDataType implements IApplicationProcessDataExpression {
	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "expression")
	private String expression;

	public ApplicationProcessDataExpression() {
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}
}
