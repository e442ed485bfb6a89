// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.el;

import javax.el.ExpressionFactory;
import javax.el.ValueExpression;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/**
 * Evaluates EL expressions over process data with the EL implementation on the class path. Each
 * input data item is a variable under its short name ("lorvemex.core.CustomerName" is
 * {@code customerName}); an assignment to the name of an output type sets that output, converted
 * to the output's Java type. Functions come from {@link ApplicationProcessFunctionMapper}.
 */
public class ApplicationProcessELEvaluator implements IApplicationProcessELEvaluator {
	private final ExpressionFactory factory;

	private final ApplicationProcessELContext context;

	private IApplicationProcessData outputData;

	private IApplicationProcessDataType[] outputTypes;

	public ApplicationProcessELEvaluator() {
		this((ExpressionFactory) null);
	}

	public ApplicationProcessELEvaluator(ExpressionFactory factory) {
		this.factory = (factory != null) ? factory : ELContext.getDefaultExpressionFactory();
		this.context = new ApplicationProcessELContext(this);
	}

	public ApplicationProcessELEvaluator(ExpressionFactory factory, IApplicationProcessData inputData, IApplicationProcessData outputData,
			IApplicationProcessDataType[] outputTypes) {
		this(factory);
		addInputData(inputData);
		setOutputData(outputData, outputTypes);
	}

	public IApplicationProcessELContext getContext() {
		return context;
	}

	public void addInputData(IApplicationProcessData inputData) {
		if (inputData == null)
			return;
		for (IApplicationProcessDataType type : inputData)
			context.getVariables().put(type.getShortVariableName(), ApplicationProcessData.valueOf(inputData, type.getName()));
	}

	public void addInputData(IApplicationProcessData inputData, IApplicationProcessDataType[] dataTypes) {
		if (inputData == null || dataTypes == null)
			return;
		for (IApplicationProcessDataType type : dataTypes) {
			if (inputData.containsData(type.getName()))
				context.getVariables().put(type.getShortVariableName(), ApplicationProcessData.valueOf(inputData, type.getName()));
		}
	}

	public void addInputData(String scope, IApplicationProcessData data) {
		context.getVariables().put(scope, data);
	}

	public void addInputData(String variableName, Object data) {
		context.getVariables().put(variableName, data);
	}

	public void setOutputData(IApplicationProcessData outputData, IApplicationProcessDataType[] outputTypes) {
		this.outputData = outputData;
		this.outputTypes = outputTypes;
	}

	public IApplicationProcessData getOutputData() {
		return outputData;
	}

	/**
	 * @return the expression parsed against this evaluator's context, to be evaluated with
	 *         {@code getContext().getELContext()}; the result is of any type.
	 */
	public ValueExpression createExpression(String expression) {
		return factory.createValueExpression(context, expression, Object.class);
	}

	/**
	 * @return the expression parsed against this evaluator's context, its result coerced to the
	 *         named class.
	 */
	public ValueExpression createExpression(String expression, String expectedReturnType) {
		Class<?> type = ELUtils.loadClass(expectedReturnType);
		return factory.createValueExpression(context, expression, type == null ? Object.class : type);
	}

	/**
	 * The value of the text (literal, expression or both), coerced to the named class where EL can
	 * coerce it; a value EL cannot make into a class other than a text, number, boolean or
	 * enumeration is given as it is.
	 */
	public Object evaluate(String expression, String expectedReturnType) throws Exception {
		Class<?> type = ELUtils.loadClass(expectedReturnType);
		IApplicationProcessELContext old = StaticMethodsFunctionMapper.setContext(context);
		try {
			Object value = factory.createValueExpression(context, expression, Object.class).getValue(context);
			if ((type == null) || (value == null) || type.isInstance(value))
				return (type == null || value != null) ? value : factory.coerceToType(null, type);
			try {
				return factory.coerceToType(value, type);
			}
			catch (RuntimeException e) {
				if ((type == String.class) || type.isPrimitive() || ELUtils.isCoercedType(type))
					throw e;
				return value;
			}
		}
		finally {
			StaticMethodsFunctionMapper.setContext(old);
		}
	}

	public Object evaluateGet(String expression, String expectedReturnType) throws Exception {
		return evaluate(ELUtils.createELExpression(expression), expectedReturnType);
	}

	public void evaluateSet(Object value, String expression) throws Exception {
		IApplicationProcessELContext old = StaticMethodsFunctionMapper.setContext(context);
		try {
			ValueExpression ve = factory.createValueExpression(context, ELUtils.createELExpression(expression), Object.class);
			ve.setValue(context, value);
		}
		finally {
			StaticMethodsFunctionMapper.setContext(old);
		}
	}

	public Object evaluateVariableOrExpression(String input, String expectedReturnType) {
		if (input == null)
			return null;
		try {
			if (ELUtils.isExpression(input))
				return evaluate(input, expectedReturnType);
			if (context.getVariables().containsKey(input))
				return ELUtils.convertType(context.getVariables().get(input), expectedReturnType);
			return ELUtils.convertType(input, expectedReturnType);
		}
		catch (Exception e) {
			throw new javax.el.ELException("Could not evaluate " + input, e);
		}
	}

	public void setVariableOrExpression(Object value, String expression) {
		try {
			if (ELUtils.isExpression(expression))
				evaluateSet(value, expression);
			else
				assignVariable(expression, value);
		}
		catch (Exception e) {
			throw new javax.el.ELException("Could not set " + expression, e);
		}
	}

	/**
	 * Sets the variable, and the output data item whose type has that full or short name,
	 * converted to its Java type.
	 */
	void assignVariable(String name, Object value) {
		IApplicationProcessDataType outputType = findOutputType(name);
		if (outputType != null) {
			value = ELUtils.convertType(value, outputType.getJavaInterfaceName());
			try {
				outputData.setData(outputType, value);
			}
			catch (ApplicationProcessException e) {
				throw new javax.el.ELException(e.getMessage(), e);
			}
		}
		context.getVariables().put(name, value);
	}

	private IApplicationProcessDataType findOutputType(String name) {
		if (outputData == null || outputTypes == null)
			return null;
		for (IApplicationProcessDataType type : outputTypes) {
			if (name.equals(type.getName()) || name.equals(type.getShortVariableName()))
				return type;
		}
		return null;
	}
}
