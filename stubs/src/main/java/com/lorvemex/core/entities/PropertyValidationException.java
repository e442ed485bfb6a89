// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when a value given to an entity property breaks the property's rules. It is unchecked:
 * coreUI calls setters that declare it from methods that neither catch nor declare it, and catches
 * it where nothing can throw it.
 */
public class PropertyValidationException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_MESSAGE_BASE = "com.lorvemex.core.resources.ValidationErrorMessages";

	private String errorCode;
	private String description;
	private String propertyName;
	private transient Object newValue;
	private String messageBase = DEFAULT_MESSAGE_BASE;
	private String messageKey;
	private String[] messageData;

	public PropertyValidationException(String errorCode, String messageKey) {
		super(messageKey);
		this.errorCode = errorCode;
		this.description = messageKey;
		this.messageKey = messageKey;
	}

	public PropertyValidationException(String propertyName, Object newValue, String errorCode, String messageKey) {
		this(errorCode, messageKey);
		this.propertyName = propertyName;
		this.newValue = newValue;
	}

	public PropertyValidationException(String propertyName, Object newValue, String errorCode, String messageBase,
			String messageKey, String[] messageData) {
		this(propertyName, newValue, errorCode, messageKey);
		this.messageBase = messageBase;
		this.messageData = messageData;
	}

	public PropertyValidationException(Throwable cause) {
		super(cause);
		if (cause instanceof XMLException) {
			this.errorCode = ((XMLException) cause).getErrorCode();
			this.description = ((XMLException) cause).getDescription();
		} else if (cause != null) {
			this.description = cause.getMessage();
		}
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getDescription() {
		return description;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getNewValue() {
		return newValue;
	}

	public String getMessageBase() {
		return messageBase;
	}

	public String getMessageKey() {
		return messageKey;
	}

	public String[] getMessageData() {
		return messageData;
	}

	@Override
	public String getMessage() {
		return (propertyName == null ? "" : propertyName + ": ") + (errorCode == null ? "" : errorCode + ": ") + description;
	}
}
