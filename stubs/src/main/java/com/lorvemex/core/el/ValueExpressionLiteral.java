// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.el;

import javax.el.ELContext;
import javax.el.PropertyNotWritableException;
import javax.el.ValueExpression;

/**
 * A value expression that stands for a value already known (as a variable mapper gives for a
 * variable it holds).
 */
public class ValueExpressionLiteral extends ValueExpression {
	private static final long serialVersionUID = 1L;

	private final Object value;
	private final Class<?> expectedType;

	public ValueExpressionLiteral(Object value, Class<?> expectedType) {
		this.value = value;
		this.expectedType = expectedType;
	}

	@Override
	public Object getValue(ELContext context) {
		return value;
	}

	@Override
	public void setValue(ELContext context, Object value) {
		throw new PropertyNotWritableException("A literal value cannot be set");
	}

	@Override
	public boolean isReadOnly(ELContext context) {
		return true;
	}

	@Override
	public Class<?> getType(ELContext context) {
		return (value != null) ? value.getClass() : expectedType;
	}

	@Override
	public Class<?> getExpectedType() {
		return expectedType;
	}

	@Override
	public String getExpressionString() {
		return String.valueOf(value);
	}

	@Override
	public boolean isLiteralText() {
		return true;
	}

	@Override
	public boolean equals(Object other) {
		return (other instanceof ValueExpressionLiteral)
				&& ((value == null) ? ((ValueExpressionLiteral) other).value == null : value.equals(((ValueExpressionLiteral) other).value));
	}

	@Override
	public int hashCode() {
		return (value != null) ? value.hashCode() : 0;
	}
}
