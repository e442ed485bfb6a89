// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.el;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/**
 * Evaluates EL expressions over process data: data is added as variables (by short name, or
 * under a scope name), expressions are read or written, and output data can be set from them.
 */
public interface IApplicationProcessELEvaluator {
	IApplicationProcessELContext getContext();

	void addInputData(IApplicationProcessData inputData);

	void addInputData(IApplicationProcessData inputData, IApplicationProcessDataType[] dataTypes);

	/**
	 * Adds the data as one variable with the given (scope) name.
	 */
	void addInputData(String scope, IApplicationProcessData data);

	void addInputData(String variableName, Object data);

	/**
	 * Sets where assignments to data type names go, and which types may be assigned.
	 */
	void setOutputData(IApplicationProcessData outputData, IApplicationProcessDataType[] outputTypes);

	IApplicationProcessData getOutputData();

	/**
	 * Evaluates the expression and coerces the result to the class named.
	 */
	Object evaluate(String expression, String expectedReturnType) throws Exception;

	Object evaluateGet(String expression, String expectedReturnType) throws Exception;

	/**
	 * Assigns the value to what the expression names.
	 */
	void evaluateSet(Object value, String expression) throws Exception;

	/**
	 * Evaluates the input when it is an expression; otherwise gives the input itself (or the
	 * variable it names).
	 */
	Object evaluateVariableOrExpression(String input, String expectedReturnType);

	void setVariableOrExpression(Object value, String expression);
}
