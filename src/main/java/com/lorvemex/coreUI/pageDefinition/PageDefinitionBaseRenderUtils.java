/*
 * Supplies shared helpers that page renderers inherit for evaluating EL expressions, resolving
 * localised text, building field validators, formatting field values, and loading page
 * definitions, templates and management beans. Most helpers take the renderer context, which
 * supplies the prompt, the evaluator, the data parser and the data formatter. Evaluation failures
 * become log entries with a null or default result rather than an exception. Validation data from
 * getFieldValidationData feeds getFormatterParserValidator and formatField, and formatField uses
 * getFieldFormat for percentages. Page definitions and document templates come from a server
 * chosen per prompt, which switches to the database-backed server when the prompt state allows
 * database lookup.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IELContext;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.ISimpleListElement;
import com.lorvemex.core.database.list.SimpleListElement;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.ICurrencyFieldValidationData;
import com.lorvemex.core.validators.IDateFieldValidationData;
import com.lorvemex.core.validators.IFieldFormatValidator;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.factories.FieldFormatFactory;
import com.lorvemex.coreUI.factories.FieldFormatValidatorFactory;
import com.lorvemex.coreUI.fieldValidatorDefinition.FieldValidatorDefinition;
import com.lorvemex.coreUI.fieldValidatorDefinition.IFieldValidatorDefinition;
import com.lorvemex.coreUI.fieldValidatorDefinition.IFieldValidatorDefinitionKey;
import com.lorvemex.coreUI.fieldValidatorDefinition.IFieldValidatorDefinitionServer;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.format.IFieldFormat;
import com.lorvemex.coreUI.format.IFieldFormatFactory;
import com.lorvemex.coreUI.print.DocumentFormatException;
import com.lorvemex.coreUI.print.IColumn;
import com.lorvemex.coreUI.print.IRow;
import com.lorvemex.coreUI.print.template.DocumentTemplateParser;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.states.IUIPromptState;
import com.lorvemex.coreUI.validators.IBaseFieldValidator;
import com.lorvemex.coreUI.validators.IPredefinedFieldValidationData;
import com.lorvemex.coreUI.validators.ValidatorCache;
import com.lorvemex.coreUI.views.ViewException;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Base class for page definition renderers.
 *
 */
public abstract class PageDefinitionBaseRenderUtils {

	protected static final String ROW_PREFIX = "ROW:";
	protected static final String CELL_PREFIX = "CELL:";
	protected static final String ITEM_PREFIX = "ITEM:";
	protected static final String HEADER_PREFIX = "HEADER:";
	protected static final String FOOTER_PREFIX = "FOOTER:";

	private static final Logger logger = Logger.getLogger(PageDefinitionBaseRenderUtils.class);

	/**
	 * Get the current process inputData.
	 *
	 * @param renderer
	 * @param context
	 * @return
	 */
	protected IApplicationProcessData getActionInputData(IPageRenderer<?> renderer, IExtendedPageRendererContext context) {
		// Without a prompt there is no input data, so null is returned; a ViewException from the
		// prompt is logged and also gives null, so callers cannot tell the two cases apart.
		if (context.getPrompt() != null) {
			try {
				return context.getPrompt().getInputData();
			} catch (ViewException e) {
				logger.log(1000, "Error getting prompt data. Page:" + context.getPageDefinitionUrl());
				return null;
			}
		}
		return null;
	}

	/**
	 * Evaluates an EL expression or returns the variable from the EL
	 * current context.
	 *
	 * @param value
	 * @param renderer
	 * @param context
	 * @return
	 */
	protected Object evaluateVariableOrExpressionToObject(String value, IPageRenderer<?> renderer, IExtendedPageRendererContext context) {
		Object result = null;
		try {
			// Delegates to the context evaluator; on a RendererException the error is logged and
			// null is returned, so a null result can mean either a failed evaluation or an
			// expression whose value is null.
			result = context.getEvaluator().evaluateVariableOrExpressionToObject(value);
		} catch (RendererException e) {
			// The log text names the prompt URL, process ID and state ID when a prompt is present,
			// otherwise only the page definition URL.
			if (context.getPrompt() != null) {
				logger.log(1000, "Evaluation error in Page Definition Url '" + context.getPrompt().getUrl() + "' Process ID '" + context.getPrompt().getState().getProcess().getProcessID() + "' State ID '" + context.getPrompt().getState().getStateID() + "' " + e.getDescription(), e);
			} else {
				logger.log(1000, "Evaluation error in Page Definition Url '" + context.getPageDefinitionUrl() + "' " + e.getDescription(), e);
			}
		}
		return result;
	}

	/**
	 * Evaluates an EL expression or returns the variable from the EL
	 * current context. Tries to convert the object to the desired type.
	 *
	 * @param value
	 * @param expectedReturnType
	 * @param renderer
	 * @param context
	 * @return
	 */
	protected Object evaluateVariableOrExpressionToType(String value, String expectedReturnType, IPageRenderer<?> renderer, IExtendedPageRendererContext context) {
		Object result = null;
		try {
			// Works like the untyped variant, but the evaluator is asked to convert the result to
			// expectedReturnType; any RendererException is logged and null is returned.
			result = context.getEvaluator().evaluateVariableOrExpressionToType(value, expectedReturnType);
		} catch (RendererException e) {
			if (context.getPrompt() != null) {
				logger.log(1000, "Evaluation error in Page Definition Url '" + context.getPrompt().getUrl() + "' Process ID '" + context.getPrompt().getState().getProcess().getProcessID() + "' State ID '" + context.getPrompt().getState().getStateID() + "' " + e.getDescription(), e);
			} else {
				logger.log(1000, "Evaluation error in Page Definition Url '" + context.getPageDefinitionUrl() + "' " + e.getDescription(), e);
			}
		}
		return result;
	}

	/**
	 * Evaluates an EL expression or returns the variable from the EL
	 * current context.
	 *
	 * @param value
	 * @param renderer
	 * @param context
	 * @return
	 */
	protected String evaluateVariableOrExpression(String value, IPageRenderer<?> renderer, IExtendedPageRendererContext context) {
		try {
			// The evaluated string is returned directly; only the failure path reaches the final
			// return null.
			return context.getEvaluator().evaluateVariableOrExpression(value);
		} catch (RendererException e) {
			if (context.getPrompt() != null) {
				logger.log(1000, "Evaluation error in Page Definition Url '" + context.getPrompt().getUrl() + "' in Process ID '" + context.getPrompt().getState().getProcess().getProcessID() + "' State ID '" + context.getPrompt().getState().getStateID() + " " + e.getDescription(), e);
			} else {
				logger.log(1000, "Evaluation error in Page Definition Url '" + context.getPageDefinitionUrl() + "' " + e.getDescription(), e);
			}
		}
		return null;
	}

	/**
	 * Returns a localised message for the given text element
	 *
	 * @param textElement
	 * @param renderer
	 * @param context
	 * @return
	 */
	protected String getMessage(ITextElement textElement, IPageRenderer<?> renderer, IExtendedPageRendererContext context) {
		// Conditional messages are checked in order and the first one whose applicability
		// expression evaluates to true wins; an empty applicability counts as true because true is
		// passed as the default.
		if (textElement.hasMessages()) {
			for (IMessage message : textElement.getMessages()) {
				try {
					// The prompt's input data is passed when there is a prompt; with null,
					// checkBooleanExpression falls back to getActionInputData, which also yields
					// null without a prompt.
					if (checkBooleanExpression(message.getApplicability(),
							(context.getPrompt() != null ? context.getPrompt().getInputData() : null),
							true,
							renderer,
							context)) {
						return getMessage(message.getMessageBase(), message.getMessageId(), message.getValue(), renderer, context);
					}
				} catch (ViewException e) {
					logger.log(1000, "Error evaluating message.", e);
				}
			}
		}
		// Button elements contribute their label as the literal value, other text elements their
		// value; the five-argument overload then chooses between this value and the message IDs.
		return getMessage(textElement.getMessageBase(),
				textElement.getMessageId(),
				(textElement instanceof IButtonElement) ? ((IButtonElement) textElement).getLabel() : textElement.getValue(),
						renderer,
						context);
	}

	/**
	 * Returns a localised message for the given IDs.
	 *
	 * @param messageBase
	 * @param messageId
	 * @param value
	 * @param renderer
	 * @param context
	 * @return
	 */
	protected String getMessage(String messageBase, String messageId, String value, IPageRenderer<?> renderer, IExtendedPageRendererContext context) {
		// The literal value takes priority: if it evaluates to a non-null string, it is passed
		// through MessageResources.getMessage with the EL evaluator and the message IDs are
		// ignored.
		String result = evaluateVariableOrExpression(value, renderer, context);
		if (result == null) {
			// Both IDs are evaluated as expressions before the lookup, so either may be EL; if the
			// evaluated message ID is empty, the result stays null even when a base is set.
			if (StringUtils.notEmpty(messageBase) || StringUtils.notEmpty(messageId)) {
				messageBase = evaluateVariableOrExpression(messageBase, renderer, context);
				messageId = evaluateVariableOrExpression(messageId, renderer, context);
				if (StringUtils.notEmpty(messageId)) {
					// The lookup uses the user's locale from the view and is given both the
					// context's and the view's default message resources, plus the EL evaluator.
					result = MessageResources.getLocalizedMessage(messageBase,
							context.getView().getUserLocale(),
							messageId,
							null,
							context.getDefaultMessageResource(),
							context.getView().getDefaultMessageResource(),
							context.getEvaluator().getEvaluator());
				}
			}
		} else {
			result = MessageResources.getMessage(result, context.getEvaluator().getEvaluator());
		}
		return result;
	}

	/**
	 * Evaluate Expression and coerce result to a boolean
	 *
	 * @param expression
	 * @param renderer
	 * @param context
	 * @return
	 */
	protected boolean checkBooleanExpression(String expression, boolean defaultValue, IPageRenderer<?> renderer, IExtendedPageRendererContext context) {
		// Passes null input data, so the five-argument overload resolves the input data from the
		// current prompt.
		return checkBooleanExpression(expression, null, defaultValue, renderer, context);
	}

	/**
	 * Evaluate Expression and coerce result to a boolean.
	 *
	 * @param expression
	 * @param actionInputData
	 *       this could be the action inputData.
	 * @param defaultValue
	 *       the default value to return if the expression is empty or cannot be evaluated.
	 * @param renderer
	 * @param context
	 * @return
	 */
	protected boolean checkBooleanExpression(String expression, IApplicationProcessData actionInputData, boolean defaultValue, IPageRenderer<?> renderer, IExtendedPageRendererContext context) {
		// An empty expression returns the default without touching the evaluator or the prompt.
		if (StringUtils.isEmpty(expression)) {
			return defaultValue;
		}
		try {
			// Input data is only looked up when the caller gave none, so an explicit value always
			// takes precedence.
			if(actionInputData == null) {
				actionInputData = getActionInputData(renderer, context);
			}
			// The default is also handed to the evaluator; a RendererException is logged and the
			// default returned, so a broken expression behaves like an absent one.
			return context.getEvaluator().checkBooleanExpression(expression, actionInputData, defaultValue);
		} catch (RendererException e) {
			if (context.getPrompt() != null) {
				logger.log(1000, "CheckBooleanExpression:Error Evaluating Expression. Prompt URL:'" + context.getPrompt().getUrl() + "' Process ID:'" + context.getPrompt().getState().getProcess().getProcessID() + "' State ID:'" + context.getPrompt().getState().getStateID(), e);
			} else {
				logger.log(1000, "CheckBooleanExpression:Error evaluating expression. Page:" + context.getPageDefinitionUrl(), e);
			}
		}
		return defaultValue;
	}

	/**
	 * Returns the absolute path id of the given element, e.g. all ancestor ids.id.id
	 * @param context
	 * @param element
	 * @return
	 */
	protected String getAbsolutePathId(IExtendedPageRendererContext context, IPageElement element) {
		// Builds the full dotted path from the context's absolute base, e.g. base "form.table" and
		// element id "name" give "form.table.name"; with no base the bare id is returned.
		String base = context.getAbsolutePathId();
		if(base != null) {
			return base + "." + element.getId();
		}
		return element.getId();
	}

	/**
	 * Returns the path id of the given element, e.g. parent id.id
	 * @param context
	 * @param element
	 * @return
	 */
	protected String getPathId(IExtendedPageRendererContext context, IPageElement element) {
		// Same as getAbsolutePathId but starts from the current path, e.g. current path "table"
		// and id "name" give "table.name".
		String base = context.getCurrentPathId();
		if(base != null) {
			return base + "." + element.getId();
		}
		return element.getId();
	}

	/**
	 * Returns the parent path, e.g. id.id
	 * @param path
	 * @return
	 */
	protected String getParentPath(String path) {
		int pos = 0;
		String parentPath = null;
		// Cuts at the last dot, so "form.table.name" gives "form.table", while a path with no dot,
		// including an empty string, gives null.
		if((pos = path.lastIndexOf(".")) != -1) {
			parentPath = path.substring(0,pos);
		}
		return parentPath;
	}

	/**
	 * Returns the IFieldValidationData for an input text element.
	 *
	 * @param context
	 * @param element
	 * @return
	 */
	protected IFieldValidationData getFieldValidationData(IPageRenderer<?> renderer, IExtendedPageRendererContext context, IInputTextElement element) {
		// Static validation data on the element takes priority; the expression is only evaluated
		// when the element holds none.
		if (element.getFieldValidationData() != null) {
			IFieldValidationData data = element.getFieldValidationData();
			// The allow-nulls expression is evaluated on each call with default false, and the
			// result is written into the element's own validation data object, so that object
			// carries the value from the most recent evaluation.
			if (!StringUtils.isEmpty(data.getAllowNullsExpression())) {
				boolean allowNulls = checkBooleanExpression(data.getAllowNullsExpression(), false, renderer, context);
				data.setAllowNulls(allowNulls);
			}
			return data;
		}
		if (!StringUtils.isEmpty(element.getFieldValidationDataExpression())) {
			// The expression result is cast directly, so it must evaluate to IFieldValidationData
			// or null; a null result falls through to the final null.
			IFieldValidationData data = (IFieldValidationData) evaluateVariableOrExpressionToObject(element.getFieldValidationDataExpression(), renderer, context);
			if (data != null) {
				return data;
			}
		}
		return null;
	}
	
	/**
	 * Attempts to pass page element validators their renderer context and initialise these with validation data
	 * @param validator
	 * @param validationData
	 * @param renderer
	 * @param context
	 * @return
	 */
	private IFieldFormatValidator initialiseValidator(Object validator, IFieldValidationData validationData, IPageRenderer<?> renderer, IExtendedPageRendererContext context) {
		// A factory is first replaced by the validator it picks for this validation data; the type
		// checks below then apply to that validator, not to the factory.
		if(validator instanceof IPageElementValidatorFactory) {
			validator = ((IPageElementValidatorFactory)validator).getElementValidatorByType(validationData);
		}
		if(validator instanceof IPageElementValidator) {
			IPageElementValidator pageElementValidator = (IPageElementValidator)validator;
			pageElementValidator.setContext(context);
		}
		if (validator instanceof IBaseFieldValidator) {
			IBaseFieldValidator fieldValidator = (IBaseFieldValidator) validator; 
			// Locale and base currency come from the context's data parser; the base currency set
			// here is the default that the currency override below may replace.
			fieldValidator.setLocale(context.getDataParser().getLocale());
			fieldValidator.setCurrencyId(context.getDataParser().getBaseCurrencyId());
			fieldValidator.setValidationData(validationData);
			// For currency amount data carrying a non-empty currency ID, the ID is evaluated as an
			// expression and replaces the base currency; this has to follow the setCurrencyId call
			// above, or the base currency would win.
			if (validationData.getType().equals(CoreDataTypes.CURRENCY_AMOUNT_DATA.getName()) && validationData instanceof ICurrencyFieldValidationData && StringUtils.notEmpty(((ICurrencyFieldValidationData)validationData).getCurrencyId())) {
				fieldValidator.setCurrencyId(evaluateVariableOrExpression(((ICurrencyFieldValidationData)validationData).getCurrencyId(), renderer, context));
			}
		}
		// Anything that is not an IFieldFormatValidator yields null, which both callers treat as a
		// failed initialisation.
		if(validator instanceof IFieldFormatValidator) {
			return (IFieldFormatValidator) validator;	
		} 
		return null;
	}
	
	/**
	 * Creates formatter/validator based on validationData. Locale and currency id 
	 * are passed from renderer context for BaseFieldValidators.
	 * 
	 * @param validationData
	 * @param renderer
	 * @param context
	 * @return
	 */
	protected Object getFormatterParserValidator(IFieldValidationData validationData, IPageRenderer<?> renderer, IExtendedPageRendererContext context){	
	
		//Check the validator factory first
		IFieldFormatValidator validator = FieldFormatValidatorFactory.getInstance().getValidatorByType(validationData);	
		// The factory result is tried first; if initialisation yields null, the failure is logged
		// and the lookup falls through to the predefined-definition path instead of returning.
		if (validator != null){
			validator = initialiseValidator(validator, validationData, renderer, context);
			if(validator != null) {
				return validator;
			} else {
				logger.log(1000, "Failed to initialise validator with data: " + validationData);
			}
		}
		
		//Check the validator cache, then load the definition from the server
		if (validationData instanceof IPredefinedFieldValidationData && ((IPredefinedFieldValidationData)validationData).getFieldValidatorDefinitionKey() != null) {
			IFieldValidatorDefinitionKey key = ((IPredefinedFieldValidationData)validationData).getFieldValidatorDefinitionKey();
			// The cache key is the validator ID plus the parser's locale and base currency, the
			// same key used by putCacheValidator below, so one definition is cached separately for
			// each locale and currency pair.
			validator = ValidatorCache.getCacheValidator(key.getFieldValidatorId(), context.getDataParser().getLocale(), context.getDataParser().getBaseCurrencyId());
			// A cached entry is only used if it is an IBaseFieldValidator; any other hit is
			// ignored, and the definition is reloaded and cached again.
			if (validator != null && validator instanceof IBaseFieldValidator) {
				return validator;
			} else {
				boolean newSession = false;				
				IDataAccessSession session = null;
				try {
					// An open data access session is reused; a new one is opened only when none
					// exists, and newSession records this so the finally block closes only a
					// session opened here.
					if (DataAccessContext.isSessionOpen()) {
						session = DataAccessContext.getCurrentSession();
					} else {
						session = DataAccessContext.openSession();
						newSession = true;
					}
					IFieldValidatorDefinitionServer server = (IFieldValidatorDefinitionServer)EntityServerProxy.getServer(FieldValidatorDefinition.ENTITY_QNAME);
					// The definition is loaded with a read lock, and its own validation data, not
					// the caller's, is used to build and initialise the validator.
					IFieldValidatorDefinition fieldValidatorDefinition = server.load(key, LockType.READ_LOCK);
					validator = FieldFormatValidatorFactory.getInstance().getValidatorByType(fieldValidatorDefinition.getFieldValidationData());
					validator = initialiseValidator(validator, fieldValidatorDefinition.getFieldValidationData(), renderer, context);
					if(validator == null) {
						logger.log(1000, "Could not initialise validator with data: " + fieldValidatorDefinition.getFieldValidationData());
						return null;
					} else {
						// Only a successfully initialised validator is cached, so a failed
						// initialisation is attempted again on the next call.
						ValidatorCache.putCacheValidator(key.getFieldValidatorId(), context.getDataParser().getLocale(), context.getDataParser().getBaseCurrencyId(), validator);
						return validator;
					}
				} catch (NoSuchRecordException e) {
					logger.log(800, "field validator definition not found " + key.toString(), e);	
				} catch (UnknownServerException e) {
					logger.log(1000, "field validator definition server not found " + FieldValidatorDefinition.ENTITY_QNAME, e);
				} catch (DatabaseException e) {
					logger.log(1000, "database exception while accessing field validator definition server " + key.toString(), e);
				} finally {
					// Errors while closing are swallowed so they cannot replace the method's
					// result.
					if(session != null && newSession) {
						try {
							session.close();
						} catch (DatabaseException e) {}
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Formats the data for a field.
	 *
	 * @param validationData
	 * @param propertyName
	 * @param value
	 * @param renderer
	 * @param context
	 * @return
	 */
	protected String formatField(IFieldValidationData validationData, String propertyName, Object value, IPageRenderer<?> renderer, IExtendedPageRendererContext context) {
		// A null value yields null rather than an empty string.
		if (value == null) {
			return null;
		}
		IDataFormatter dataFormatter = context.getDataFormatter();
		String type = validationData.getType();
		try {
			// Each branch requires both the declared type name and the value's runtime class to
			// match; a mismatch, such as INTEGER_DATA with a Long value, falls through to
			// String.valueOf.
			if ((type == null || type.equals(CoreDataTypes.STRING_DATA.getName()) || type.equals(CoreDataTypes.STRING_KEY_DATA.getName())) && value instanceof String) {
				// Strings can be a key or some other string type.
				return (String) value;
			} else if (type.equals(CoreDataTypes.INTEGER_DATA.getName()) && value instanceof Integer) {
				// A non-empty input mask is used as a DecimalFormat pattern, e.g. mask "#,##0"
				// formats 1234567 as "1,234,567" in a locale that groups with commas; without a
				// mask the context formatter decides.
				if(StringUtils.notEmpty(validationData.getInputMask())) {
					
					return new DecimalFormat(validationData.getInputMask()).format(value);
				} else {
					return dataFormatter.format(((Integer) value).intValue());
				}
			} else if (type.equals(CoreDataTypes.LONG_DATA.getName()) && value instanceof Long) {
				if(StringUtils.notEmpty(validationData.getInputMask())) {
					
					return new DecimalFormat(validationData.getInputMask()).format(value);
				} else {
					return dataFormatter.format(((Long) value).longValue());
				}
			} else if (type.equals(CoreDataTypes.CURRENCY_AMOUNT_DATA.getName()) && value instanceof Long) {
				// A currency ID on the validation data is evaluated as an expression and passed to
				// the formatter; otherwise the formatter's overload without a currency is used.
				if (validationData instanceof ICurrencyFieldValidationData && StringUtils.notEmpty(((ICurrencyFieldValidationData)validationData).getCurrencyId())) {
					String currencyId = evaluateVariableOrExpression(((ICurrencyFieldValidationData)validationData).getCurrencyId(), renderer, context);
					return dataFormatter.formatCurrencyAmount(((Long) value).longValue(), currencyId);
				} else {
					return dataFormatter.formatCurrencyAmount(((Long) value).longValue());
				}
			} else if (type.equals(CoreDataTypes.DOUBLE_DATA.getName()) && value instanceof Double) {
				// Double and float quantities both go through formatQuantity.
				return dataFormatter.formatQuantity(((Double) value).doubleValue());
			} else if (type.equals(CoreDataTypes.FLOAT_DATA.getName()) && value instanceof Float) {
				return dataFormatter.formatQuantity(((Float) value).floatValue());
			} else if (type.equals(CoreDataTypes.PERCENTAGE_DATA.getName()) && value instanceof Float) {
				// A type-specific Format from the field format factory wins; the context's
				// percentage formatter is used only when no Format is found.
				Format format = getFieldFormat(validationData, propertyName, renderer, context);
				if (format != null) {
					return format.format(value);
				} else {
					return dataFormatter.formatPercentage((Float) value);
				}
			} else if (type.equals(CoreDataTypes.DATE_DATA.getName()) && value instanceof Date) {
				// Dates use the display format from date validation data when one is present;
				// otherwise null is passed to formatDateExtended.
				return dataFormatter.formatDateExtended((Date) value, (validationData instanceof IDateFieldValidationData) ? ((IDateFieldValidationData) validationData).getDisplayFormat() : null);
			} else if (type.equals(CoreDataTypes.TIME_DATA.getName()) && value instanceof Date) {
				return dataFormatter.formatTime((Date) value);
			} else {
				return String.valueOf(value);
			}
		} catch (Exception e) {
			// Any exception, including an invalid input mask pattern rejected by DecimalFormat, is
			// logged at level 800 and String.valueOf of the raw value is returned, so a formatting
			// error does not propagate.
			logger.log(800, "Error formatting data for '" + propertyName + "' type='" + type + "' value='" + value + "' " + StringUtils.expandExceptionMsg(e), e);
			return String.valueOf(value);
		}
	}

	/**
	 * Gets the format for the model property if it exists.
	 *
	 * @param validationData
	 * @param propertyName
	 * @param renderer
	 * @param context
	 * @return
	 */
	protected Format getFieldFormat(IFieldValidationData validationData, String propertyName, IPageRenderer<?> renderer, IExtendedPageRendererContext context) {
		Format format = null;
		String type = validationData.getType();
		IFieldFormatFactory fieldFormatFactory = FieldFormatFactory.getInstance();
		// The formatter is chosen by type name alone, and the IFieldFormat then builds a Format
		// from the full validation data and property name; a missing factory yields null silently,
		// while a missing formatter for the type is logged.
		if (fieldFormatFactory != null) {
			IFieldFormat fieldFormat = fieldFormatFactory.getFieldFormater(type);
			if (fieldFormat != null) {
				format = fieldFormat.getFormat(validationData, propertyName, renderer, context);
			} else {
				logger.log(1000, String.format("Fail to get formatter for %s type", type));
			}
		}
		return format;
	}

	/**
	 * Gets a Format based on a given validation data.
	 *
	 * @param validationData
	 *		validation data with the type set.
	 * @param context
	 *		the renderer context containing the data parser and the formatter.
	 * @return
	 *		the format for the given validation data or null if none is found.
	 */
	protected Format getFieldFormat(IFieldValidationData validationData, IExtendedPageRendererContext context) {
		// Same lookup as the four-argument overload, but passes null for the property name and
		// renderer and does not log when no formatter exists for the type.
		String type = validationData.getType();
		Format format = null;
		IFieldFormatFactory fieldFormatFactory = FieldFormatFactory.getInstance();
		if (fieldFormatFactory != null) {
			IFieldFormat fieldFormat = fieldFormatFactory.getFieldFormater(type);
			if (fieldFormat != null) {
				format = fieldFormat.getFormat(validationData, null, null, context);
			}
		}

		return format;
	}

	/**
	 * Load the DocumentTemplate and return a DocumentTemplateParser
	 * @param templateURL
	 * @param context
	 * @return
	 * @throws DocumentFormatException
	 */
	protected DocumentTemplateParser getDocumentFormatter(String templateURL, IPageRendererContext context) throws DocumentFormatException {
		IPrompt prompt = context.getPrompt();
		IDocumentTemplate template = null;
		try {
			// The default page definition server is replaced by the database-backed one only when
			// the prompt's state is an IUIPromptState that allows database prompt lookup; with no
			// prompt the default is kept.
			IPageDefinitionServer pageDefinitionServer = PageDefinitionServer.getServer();
			if(prompt != null && prompt.getState() instanceof IUIPromptState) {
				IUIPromptState uiPromptState = (IUIPromptState)prompt.getState();
				if(uiPromptState.getAllowDatabasePromptLookup()) {
					pageDefinitionServer = PageDefinitionServer.getServerWithDatabaseSupport();
				} else {
					pageDefinitionServer = PageDefinitionServer.getServer();
				}
			}
			// The loaded definition is cast to IDocumentTemplate; any exception, a failed cast
			// included, is logged and rethrown as a DocumentFormatException with code
			// "LookupFailed".
			template = (IDocumentTemplate)pageDefinitionServer.load(new PageDefinitionKey(templateURL), LockType.READ_LOCK);
		} catch(Exception e) {
			logger.log(1000, "Could not load template for url: " + templateURL, e);
			throw new DocumentFormatException(e, "LookupFailed", "Could not load template for URL:" + templateURL);
		}
		// The parser formats values with the context's data formatter.
		DocumentTemplateParser parser = new DocumentTemplateParser(context.getDataFormatter());
		parser.setTemplate(template);
		// Before returning the parser, the method makes sure an EL context exists: one is created
		// with makeContext when missing, and if it is still absent a DocumentFormatException is
		// thrown.
		IELContext elContext = ELContext.getContext();
		if (elContext == null) {
			ELContext.makeContext();
			elContext = ELContext.getContext();

			if (elContext == null) {
				throw new DocumentFormatException("LookupFailed", "DocumentTemplateELEvaluator could not get EL Context. Template URL:" + templateURL);
			}
		}

		return parser;
	}

	/**
	 * Formats an Object to a simple list element based on the supplied template
	 * @param item
	 * @param template
	 * @return
	 * @throws DocumentFormatException
	 */
	protected SimpleListElement formatObject(Object item, DocumentTemplateParser template) throws DocumentFormatException {
		// The template must turn the item into exactly one row holding exactly one line; anything
		// else raises an IllegalArgumentException rather than a DocumentFormatException.
		IRow[] rows = template.formatRows(item);
		if (rows != null && rows.length == 1) {
			if (rows[0].getLines() != null && rows[0].getLines().length == 1) {
				// The line's elements are copied into a work list that is consumed from the front,
				// so removing and inserting here leaves the template's own list untouched.
				List<IPageElement> list = new ArrayList<IPageElement>(rows[0].getLines()[0].getElementsList());
				StringBuilder line = new StringBuilder();
				while (!list.isEmpty()) {
					IPageElement elem = list.remove(0);
					// Text elements add their value to the output; elements that are neither text
					// nor columns are dropped.
					if (elem instanceof ITextElement) {
						line.append(((ITextElement)elem).getValue());
					} else if (elem instanceof IColumn) {
						// A column is replaced by its children at the head of the work list, which
						// flattens nested columns depth-first in order, e.g. [text A, column(B,
						// C), text D] becomes [B, C, D] once the column is taken, giving "ABCD".
						// Both branches produce the same order.
						if (list.size() == 0) {
							list.addAll(((IColumn)elem).getElementsList());
						} else {
							list.addAll(0, ((IColumn)elem).getElementsList());
						}
					}
				}
				// The new element is keyed by the item's own key when the item is an
				// ISimpleListElement, otherwise by the item itself, and carries the concatenated
				// text.
				if (item instanceof ISimpleListElement) {
					return new SimpleListElement(((ISimpleListElement)item).getKey(), line.toString());
				} else {
					return new SimpleListElement(item, line.toString());
				}
			} else {
				throw new IllegalArgumentException("The supplied template did not convert the item to a row containing a single line");
			}
		} else {
			throw new IllegalArgumentException("The supplied template did not convert the item to a single row");
		}
	}

	/**
	 * Looks up a page definition based on the given parameters.
	 * 
	 * @param pageDefId
	 * @param theme
	 * @param parentTheme
	 * @param prompt
	 * @return
	 * @throws RendererException
	 */
	protected IPageDefinition getPageDefinition(String pageDefId, String theme, String parentTheme, IPrompt prompt) throws RendererException {
		try {
			// Uses the same server selection as getDocumentFormatter: the database-backed server
			// only when the prompt state allows database prompt lookup.
			IPageDefinitionServer pageDefinitionServer = PageDefinitionServer.getServer();
			if(prompt != null && prompt.getState() instanceof IUIPromptState) {
				IUIPromptState uiPromptState = (IUIPromptState)prompt.getState();
				if(uiPromptState.getAllowDatabasePromptLookup()) {
					pageDefinitionServer = PageDefinitionServer.getServerWithDatabaseSupport();
				} else {
					pageDefinitionServer = PageDefinitionServer.getServer();
				}
			}
			// Theme and parent theme are passed through to the server; a DatabaseException becomes
			// a RendererException "PageDefinitionNotFound" naming the ID and theme.
			return pageDefinitionServer.loadPageDefinition(pageDefId, theme, parentTheme);
		} catch(DatabaseException e) {
			throw new RendererException("PageDefinitionNotFound", "Page definition not found:" + pageDefId + " : " + theme);
		}
	}

	/**
	 * Looks up a page element with the given id.
	 * 
	 * @param pageDef
	 * @param elementId
	 * @return
	 * @throws RendererException
	 */
	protected IPageElement getPageElement(IPageDefinition pageDef, String elementId) throws RendererException {
		// A missing element is reported as a RendererException "ElementNotFound" rather than
		// returned, so callers receive either an element or an exception.
		IPageElement pageElement = pageDef.getElement(elementId);
		if(pageElement == null) {
			throw new RendererException("ElementNotFound", "Element not found:" + elementId);
		}
		return pageElement;
	}


	/**
	 * Checks the iterable for null, and converts an Object to an iterable.
	 *
	 * @param data
	 * @return
	 * @throws RendererException
	 */
	protected Iterable<?> convertToIterable(Object data) throws RendererException {
		// Null passes through as null, an Iterable is returned unchanged, and an object array is
		// wrapped by Arrays.asList as a fixed-size list view; anything else raises an
		// "EvaluationError" RendererException.
		if (data == null) {
			return null;
		}
		if(data instanceof Iterable) {
			return (Iterable<?>)data;
		} else if(data.getClass().isArray()) {
			return Arrays.asList((Object[])data);
		} else {
			throw new RendererException("EvaluationError", "Data expression must evaluate to an iterable. Found:" + data);
		}
	}

	/**
	 * Sets the functions defined on the pageDefinition into the FunctionLibraryManager in the context.
	 * It also creates or updates the management bean specified in the pageDefinition.
	 *
	 * @param pageDefinition
	 * @param context
	 * @return
	 */
	protected IPageDefinitionManagementBean setFunctionsAndManagementBean(IPageDefinition pageDefinition, IExtendedPageRendererContext context) {
		IPageDefinitionManagementBean bean = null;

		// The page definition's function libraries are added to the context's manager before the
		// bean checks, so they are registered even when no bean is configured.
		if(pageDefinition.getFunctionLibraries() != null && pageDefinition.getFunctionLibraries().length > 0) {
			for(IFunctionLibrary library : pageDefinition.getFunctionLibraries()) {
				context.getFunctionLibraryManager().addLibrary(library);
			}
		}

		String className = pageDefinition.getManagementBeanClassname();
		String name = pageDefinition.getManagementBeanName();
		// Both the bean class name and the bean name are required; if either is empty, no bean is
		// created and null is returned.
		if(StringUtils.isEmpty(className)) {
			return null;
		}
		if(StringUtils.isEmpty(name)) {
			return null;
		}

		// The bean is looked up in the prompt's input data under its name, with the management
		// bean interface as the type; an existing non-null entry is reused instead of a new bean
		// being created.
		IApplicationProcessDataType type = new ApplicationProcessDataType(name, IPageDefinitionManagementBean.class.getName());
		try {
			if(context.getPrompt().getInputData().containsNotNullData(type)) {
				bean = (IPageDefinitionManagementBean)context.getPrompt().getInputData().getData(type);
			} else {
				// A new bean is created reflectively, so its class needs an accessible no-argument
				// constructor and must implement IPageDefinitionManagementBean; it is added to the
				// evaluator's input data under the bean name and class name before init receives
				// the prompt.
				@SuppressWarnings("unchecked")
				Class<IPageDefinitionManagementBean> clazz = (Class<IPageDefinitionManagementBean>) Class.forName(className);
				bean = clazz.newInstance();
				context.getEvaluator().addInputData(new ApplicationProcessDataType(pageDefinition.getManagementBeanName(), pageDefinition.getManagementBeanClassname(), false, true), bean);
				bean.init(context.getPrompt());
			}
			// update runs on both reused and new beans, and for a new bean it runs after init.
			bean.update();
			return bean;
		} catch(Throwable ex) {
			logger.log(1000, "Failed to create/update management bean", ex);
			return null;
		}
	}
}
