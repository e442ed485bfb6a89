package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.localisation.LocaleString;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.format.DataFormatterFunctionMapper;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIActionRunner;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.objectCache.CacheException;
import com.lorvemex.objectCache.CacheMode;
import com.lorvemex.objectCache.IObjectCache;
import com.lorvemex.objectCache.ObjectCache;

import java.lang.reflect.Constructor;
import java.util.Calendar;
import java.util.Date;

public class ElementExpressionEvaluator implements IElementExpressionEvaluator {

	/** The name of the visibility action cache. */
	public static final String VISIBILITY_ACTION_CACHE_NAME = "VisibilityActionCache";

	/** The visibility action cache timeout. - 10 minutes */
	public static final int VISIBILITY_ACTION_CACHE_TIMEOUT = 600000;
	
	/** The visibility action cache. */
	private static IObjectCache<IUIAction> actionCache = null;

	/** The expression evaluator. */
	private IApplicationProcessELEvaluator evaluator = 
			new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());

	/** The action executor */
	private IUIActionRunner actionExecutor;

	private static Logger logger = Logger.getLogger(ElementExpressionEvaluator.class.getName());

	public ElementExpressionEvaluator() {
		super();
	}

	/**
	 * The evaluator field initialiser has already run at this point, so the formatter is
	 * registered in that evaluator's context, where formatting functions in later expressions can
	 * use it.
	 */
	public ElementExpressionEvaluator(IDataFormatter formatter) {
		super();
		DataFormatterFunctionMapper.setDataFormatter(evaluator.getContext(), formatter);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementExpressionEvaluator#setActionExecutor(com.lorvemex.coreUI.processes.IUIActionRunner)
	 */
	public void setActionExecutor(IUIActionRunner actionExecutor) {
		this.actionExecutor = actionExecutor;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementExpressionEvaluator#addInputData(java.lang.String, java.lang.Object)
	 */
	public void addInputData(String variableName, Object data) {
		evaluator.addInputData(variableName, data);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementExpressionEvaluator#addInputData(com.lorvemex.core.application.process.IApplicationProcessDataType, java.lang.Object)
	 */
	public void addInputData(IApplicationProcessDataType type, Object data) {
		// Uses the data type's name as the EL variable name, so it is the same as calling
		// addInputData(type.getName(), data).
		evaluator.addInputData(type.getName(), data);
	}

	public void addInputData(IApplicationProcessData inputData) {
		evaluator.addInputData(inputData);
	}

	public void addInputData(String scope, IApplicationProcessData inputData) {
		evaluator.addInputData(scope, inputData);
	}

	public void addInputData(IApplicationProcessData inputData,
			IApplicationProcessDataType[] inputDataTypes) {
		evaluator.addInputData(inputData, inputDataTypes);
	}

	public void setOutputData(IApplicationProcessData outputData,
			IApplicationProcessDataType[] outputDataTypes) {
		evaluator.setOutputData(outputData, outputDataTypes);
	}

	public IApplicationProcessData getOutputData() {
		return evaluator.getOutputData();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementExpressionEvaluator#checkBooleanExpression(java.lang.String, com.lorvemex.core.application.process.IApplicationProcessData, boolean)
	 */
	public boolean checkBooleanExpression(String expression, IApplicationProcessData actionInputData, boolean defaultValue) throws RendererException
	{
		return evaluateBoolean(expression, actionInputData, defaultValue);
	}

	@Override
	public String evaluateVariableOrExpression(String value) throws RendererException {
		String stringValue = null;
		Object result = null;
		try {
			result = evaluator.evaluateVariableOrExpression(value, Object.class.getName());
		} catch (Throwable t) {
			// Catches Throwable, so errors as well as exceptions from the evaluator reach callers
			// as RendererException.
			throw new RendererException(t, "EvaluationError", "Error evaluating :'" + value);
		}

		if (result instanceof String) {
			// Just return the string
			if(((String) result).length() > 0){
				stringValue = (String) result;
			}
		} else if (result instanceof LocaleString) {
			// Return the string from the locale string
			String string = ((LocaleString) result).getString();
			if ((string != null) && (string.length() > 0)) {
				stringValue = string;
			}
		} else if (result instanceof Boolean) {
			// Return as string
			return String.valueOf(result);
		} else if (result instanceof Number) {
			return String.valueOf(result);
		} else if (result instanceof Date) {
			// Calendar.getInstance uses the JVM default time zone, so the formatted date depends
			// on that zone.
			Calendar cal = Calendar.getInstance();
			cal.setTime((Date) result);
			return DateUtils.formatISO8601Date(cal);
		} else if (result != null) {
			// For example, an expression that yields a List lands here and fails, and its value
			// and class name appear in the message.
			throw new RendererException("EvaluationError", 
					"Evaluation result is not an allowed type. " +
							"Expression is:'"+value+"' " +
									"Value returned:'"+result+"'" +
											"  " +
											"Type:'"+result.getClass().getName()+"' " +
													"Needs to be a simple type, Date or LocaleString.");
		}

		return stringValue;
	}

	@Override
	public Object evaluateVariableOrExpressionToObject(String value) throws RendererException {
		Object result = null;
		try {
			result = evaluator.evaluateVariableOrExpression(value, Object.class.getName());

		} catch (Throwable t) {
			throw new RendererException(t, "EvaluationError", "Error evaluating :'" + value);
		}

		return result;
	}

	@Override
	public Object evaluateVariableOrExpressionToType(String value, String expectedReturnType) throws RendererException {
		Object result = null;
		try {
			result = evaluator.evaluateVariableOrExpression(value, expectedReturnType);

		} catch (Throwable t) {
			throw new RendererException(t, "EvaluationError", "Error evaluating :'" + value);
		}
		return result;
	}

	public void setVariableOrExpression(Object value, String expression) {
		// Note the argument order: the value comes first and the target expression second, which
		// is the reverse of the evaluate methods.
		evaluator.setVariableOrExpression(value, expression);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementExpressionEvaluator#getEvaluator()
	 */
	public IApplicationProcessELEvaluator getEvaluator() {
		return evaluator;
	}

	/**
	 * Evaluate boolean.
	 *
	 * @param expression the expression
	 * @param defaultValue the default value
	 * @return true, if successful
	 * @throws RendererException 
	 */
	protected boolean evaluateBoolean(String expression, IApplicationProcessData actionInputData, boolean defaultValue) throws RendererException {
		// The default survives when the expression is null or empty, and when an action returns an
		// outcome that is neither success nor fail.
		boolean result = defaultValue;
		if (StringUtils.notEmpty(expression)) {
			if (expression.startsWith("action://")) {
				String actionClassName = "";
				try {
					actionClassName = expression.substring(expression.indexOf(':')+3);
				} catch (Exception e) { }
				
				if (actionCache == null) {
					// Created with the name and timeout constants above, so cached actions expire
					// according to that timeout.
					actionCache = ObjectCache.getInstance(IUIAction.class, VISIBILITY_ACTION_CACHE_NAME, VISIBILITY_ACTION_CACHE_TIMEOUT, 100, CacheMode.UNSAFE);
				}
				
				IUIAction action = null;
				try {
					// Keyed by class name, so one action instance is reused by every evaluator and
					// every evaluation until its cache entry expires.
					action = actionCache.getCacheObject(actionClassName);
				} catch (CacheException e) {
					throw new RendererException(e, "EvaluationError", "Could not get the supplied visibility class: '"+actionClassName+"'");
				}
				
				if (action == null) {
					try {
						Class actionClass = Class.forName(actionClassName);
						
						Constructor[] constructors = actionClass.getConstructors();
						// getConstructors lists only public constructors. The "no valid
						// constructors" exception is thrown inside this try, so the catch below
						// rewraps it as "Could not make".
						if (constructors.length > 0) {
							// Uses the public constructor with no arguments. If there is no
							// such constructor, the call fails and is reported as
							// "Could not make".
							action = (IUIAction)actionClass.getConstructor().newInstance();
						} else {
							throw new RendererException("EvaluationError", "The supplied visibility class: '"+actionClassName+"' does not have any valid constructors.");
						}
						if (action != null) {
							actionCache.putCacheObject(actionClassName, action);
						}
					} catch (Exception e) {
						throw new RendererException(e, "EvaluationError", "Could not make the supplied visibility class: '"+actionClassName+"'");
					}
				}
				if (action != null) {
					try {
						// Each run gets a fresh output data object, which is dropped afterwards,
						// so only the outcome affects the result.
						IApplicationProcessData outputData = new ApplicationProcessData();
						IApplicationProcessOutcome outcome = action.execute(actionInputData, outputData);
						if (outcome.equals(CoreUIOutcomes.SUCCESS_OUTCOME)) {
							result = true;
						} else if (outcome.equals(CoreUIOutcomes.FAIL_OUTCOME)) {
							result = false;
						}
					} catch (ApplicationProcessException e) {
						throw new RendererException(e, "EvaluationError", "Could not run the visibility class: '"+actionClassName+"'");
					}
				}
				
				
			} else {	
				try {
					// Uses evaluate rather than evaluateVariableOrExpression, so the text is
					// handled as a full expression.
					Object expressionResult = evaluator.evaluate(expression, Object.class.getName());
					if (expressionResult instanceof Boolean) {
						result = ((Boolean)expressionResult).booleanValue();
						logger.log(300,"PosPagePrompt:Expression result '"+expression+"' is " + result);
					} else if (StringUtils.isBoolean(expressionResult)) {
						// Boolean.parseBoolean gives true only for "true", ignoring case, so any
						// other string accepted here gives false.
						result = Boolean.parseBoolean((String)expressionResult);
					} else {
						if (expressionResult != null) {
							// This is thrown inside the try, so the catch below wraps it a second
							// time with the expanded message.
							throw new RendererException("EvaluationError", 
									"Expression result should be of type boolean. " +
									"Found:'"+ expressionResult +"' "+
									"Expression is:'"+expression+"'");
						} else {
							// A null result gives false even when the caller's default is true.
							result = false;
						}
					}
				} catch (Exception e) {
					throw new RendererException(e, "EvaluationError", "Error evaluating expression:" +StringUtils.expandExceptionMsg(e)+" Expression is:'"+expression+"'");
				}
			}
		}
		return result;
	}
}
