/*
 * Collects validation errors for a form in three places: a map of messages keyed by field id, a
 * second map keyed by context followed by field id, and a list of page-level messages. Broken
 * rules are turned into text, either through a localized resource lookup or by formatting their
 * own text with their data. They are then filed under the plain or the context map, depending on
 * whether they carry a context. The class also acts as a Map whose lookups, updates, clear and
 * views touch only the plain field-error map, while size and isEmpty also count page errors.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.jaxb.SimpleMapAdapter;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.utilities.StringUtils;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Implementation of IFormErrors that supports a Map of field errors.  Field errors can be specified by field Id or by Id and context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormErrors", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormErrors.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormErrors implements IFormErrors, IEntity, Map<String, String>, Serializable
{
	/** Standard Constructor. */
	public FormErrors()
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, String> getFieldErrors()
	{
		// The lazy check runs before returning, so callers get a map they can write into; the
		// field's own map is returned, so changes made through it are kept.
		ensureFieldErrorsInitialised();
		return fieldErrors;
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, String> getFieldErrorsWithContext()
	{
		ensureFieldErrorsInitialised();
		return fieldErrorsWithContext;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFieldError(String field)
	{
		// Unlike the getters above, lookups do not create the map; with no map, or no entry for
		// the field, the result is null.
		if (fieldErrors != null)
		{
			return fieldErrors.get(field);
		}

		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFieldErrorWithContext(String field, String context)
	{
		if (fieldErrorsWithContext != null)
		{
			// The key is the context with the field id appended, so context "row1" and field
			// "name" read the entry stored under "row1name"; when the map exists, a null context
			// throws a NullPointerException here.
			return fieldErrorsWithContext.get(context.concat(field));
		}

		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public void addFieldError(String field, String errorMessage)
	{
		ensureFieldErrorsInitialised();
		fieldErrors.put(field, errorMessage);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addFieldErrorWithContext(String field, String context, String errorMessage)
	{
		ensureFieldErrorsInitialised();
		// The key must be built exactly as the context lookups build it, context first and then
		// field, or stored entries would not be found.
		fieldErrorsWithContext.put(context.concat(field), errorMessage);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addFieldError(IBrokenRule brokenRule, Locale locale)
	{
		if (brokenRule != null)
		{
			ensureFieldErrorsInitialised();
			String message;
			// A rule with both a message base and a key is resolved through the localized
			// resources for the given locale; otherwise its own text is used as a MessageFormat
			// pattern, so text "Max {0}" with data ["5"] stores "Max 5".
			if ((StringUtils.notEmpty(brokenRule.getMessageBase()))
					&& (StringUtils.notEmpty(brokenRule.getMessageKey())))
			{
				message = MessageResources.getLocalizedMessage(
						brokenRule.getMessageBase(),
						locale,
						brokenRule.getMessageKey(),
						brokenRule.getMessageData());
			}
			else
			{
				message = MessageFormat.format(brokenRule.getMessageText(), (Object[]) brokenRule.getMessageData());
			}

			// A non-null context, even an empty one, sends the message to the context map; only a
			// null context files it under the plain field id.
			if (brokenRule.getFieldContext() != null)
			{
				addFieldErrorWithContext(brokenRule.getField(), brokenRule.getFieldContext(), message);
			}
			else
			{
				addFieldError(brokenRule.getField(), message);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Deprecated
	public void addFieldError(IBrokenRule brokenRule)
	{
		// Passes a null locale through to the rule conversion above.
		addFieldError(brokenRule, null);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addFieldError(List<IBrokenRule> brokenRules, Locale locale)
	{
		// Every rule in the list is recorded in order. A null or
		// empty list adds nothing.
		if (brokenRules != null && !brokenRules.isEmpty())
		{
			for (IBrokenRule brokenRule : brokenRules)
			{
				addFieldError(brokenRule, locale);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Deprecated
	public void addFieldError(List<IBrokenRule> brokenRules)
	{
		addFieldError(brokenRules, null);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addFieldErrors(Map<String, String> errors)
	{
		ensureFieldErrorsInitialised();
		// An incoming entry for a field that already has an error replaces it; the context map is
		// not touched.
		fieldErrors.putAll (errors);
	}

	/**
	 * Ensures that the fieldErrors map has been initialized.
	 */
	private void ensureFieldErrorsInitialised()
	{
		// The two maps are checked independently, so whichever one is null gets created without
		// replacing the other.
		if (fieldErrors == null)
		{
			fieldErrors = new HashMap<String, String>();
		}
		if (fieldErrorsWithContext == null)
		{
			fieldErrorsWithContext = new HashMap<String, String>();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public List<String> getErrorMessages()
	{
		if (pageErrors == null)
		{
			pageErrors = new ArrayList<String>();
		}

		return pageErrors;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getErrorMessage(String field)
	{
		if (fieldErrors != null)
		{
			return fieldErrors.get(field);
		}

		// With no map the result is an empty string, but a field missing from an existing map
		// still yields null.
		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	public String getErrorMessageWithContext(String field, String context)
	{
		if (fieldErrorsWithContext != null)
		{
			return fieldErrorsWithContext.get(context.concat(field));
		}

		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	public void addErrorMessage(String errorMessage)
	{
		if (pageErrors == null)
		{
			pageErrors = new ArrayList<String>();
		}

		pageErrors.add(errorMessage);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addErrorMessages(List<String> list)
	{
		if (pageErrors == null)
		{
			pageErrors = new ArrayList<String>();
		}

		// Messages are appended after any existing ones in list order, and duplicates are kept.
		pageErrors.addAll(list);
	}

	/**
	 * {@inheritDoc}
	 */
	public List<String> getAllErrors()
	{
		// Field errors come first as "field: message" in HashMap iteration order, then page errors
		// in the order they were added; context errors are not included.
		List<String> allErrors = new ArrayList<String>();
		if (fieldErrors != null)
		{
			for (Entry<String, String> entry : fieldErrors.entrySet())
			{
				allErrors.add(entry.getKey() + ": " + entry.getValue());
			}
		}
		if (pageErrors != null)
		{
			allErrors.addAll(pageErrors);
		}

		return allErrors;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int size()
	{
		// Counts plain field errors plus page errors; context errors are left out, so a form
		// holding only context errors reports zero.
		int size = 0;

		if(fieldErrors != null)
		{
			size += fieldErrors.size();
		}

		if(pageErrors != null)
		{
			size += pageErrors.size();
		}

		return size;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		final StringBuilder buffer = new StringBuilder();
		buffer.append(this.getClass().getName() + "=fieldErrors:[");

		if (fieldErrors != null)
		{
			for (final Entry<String, String> entry : fieldErrors.entrySet())
			{
				buffer.append(entry.getKey() + "=" + entry.getValue() + ",");
			}
			// The trailing comma is dropped only when something was written, so one error a=x
			// renders as "[a=x]" and none renders as "[]".
			if (!fieldErrors.isEmpty())
			{
				buffer.deleteCharAt(buffer.length() - 1);
			}
		}

		buffer.append("],pageErrors:[");

		if (pageErrors != null)
		{
			for (final String entry : pageErrors)
			{
				buffer.append(entry + ",");
			}
			if (!pageErrors.isEmpty())
			{
				buffer.deleteCharAt(buffer.length() - 1);
			}
		}

		buffer.append("];");
		return buffer.toString();
	}

	/**
	 * Serial Version Id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The name of the Entity.
	 */
	public static final String ENTITY_NAME = "formErrors";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Plain field errors keyed by field id; this is the map the Map methods below act on.
	 */
	@XmlElement(name = "fieldErrors", namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(SimpleMapAdapter.class)
	private Map<String, String> fieldErrors = new HashMap<String, String>();

	/** Errors that apply only to particular Fields with Context. */
	@XmlElement(name = "fieldErrorsWithContext", namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(SimpleMapAdapter.class)
	private Map<String, String> fieldErrorsWithContext = new HashMap<String, String>();

	/** Errors that apply to the whole page, rather than an individual field. */
	@XmlElementWrapper(name = "pageErrors", namespace = "http://www.lorvemex.com/core")
	@XmlElement (name = "pageError", namespace = "http://www.lorvemex.com/core")
	private List<String> pageErrors = new ArrayList<String>();

	/**
	 * True only when there are no plain field errors and no page errors; context errors do not
	 * count.
	 */
	@Override
	public boolean isEmpty()
	{
		return this.fieldErrors.isEmpty() && this.pageErrors.isEmpty();
	}

	@Override
	public void clear()
	{
		// Only the plain field-error map is emptied; page errors and context errors remain.
		this.fieldErrors.clear();
	}

	@Override
	public boolean containsKey(final Object key)
	{
		return this.fieldErrors.containsKey(key);
	}

	@Override
	public boolean containsValue(final Object value)
	{
		return this.fieldErrors.containsValue(value);
	}

	@Override
	public Set<java.util.Map.Entry<String, String>> entrySet()
	{
		return this.fieldErrors.entrySet();
	}

	@Override
	public String get(final Object key)
	{
		return this.fieldErrors.get(key);
	}

	@Override
	public Set<String> keySet()
	{
		return this.fieldErrors.keySet();
	}

	@Override
	public String put(final String key, final String value)
	{
		return this.fieldErrors.put(key, value);
	}

	@Override
	public void putAll(final Map<? extends String, ? extends String> m)
	{
		this.fieldErrors.putAll(m);
	}

	@Override
	public String remove(final Object key)
	{
		return this.fieldErrors.remove(key);
	}

	@Override
	public Collection<String> values()
	{
		return this.fieldErrors.values();
	}

	@Override
	public QName getEntityQName()
	{
		return FormErrors.ENTITY_QNAME;
	}
}
