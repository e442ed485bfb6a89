// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * A data item to be set from an expression: its name, Java type and the expression.
 */
public interface IApplicationProcessDataExpression extends IApplicationProcessDataType {
	String getExpression();
}
