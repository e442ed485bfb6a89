// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.io.Serializable;

/**
 * A broken validation rule of a field: its error code and the key of its message in the
 * validation messages (with the message's data).
 */
public class BrokenRule implements IBrokenRule, Serializable {
	private static final long serialVersionUID = 1L;

	/** The resource bundle that holds the messages of the standard validation error codes. */
	public static final String DEFAULT_MESSAGE_BASE = PropertyValidationException.DEFAULT_MESSAGE_BASE;

	private final String errorCode;
	private final String messageKey;
	private final String[] messageData;
	private final String field;

	public BrokenRule(String errorCode, String messageKey, String field) {
		this(errorCode, messageKey, null, field);
	}

	public BrokenRule(String errorCode, String messageKey, String[] messageData, String field) {
		this.errorCode = errorCode;
		this.messageKey = messageKey;
		this.messageData = messageData;
		this.field = field;
	}

	public String getField() {
		return field;
	}

	/**
	 * A field of the entity itself, so no context.
	 */
	public String getFieldContext() {
		return null;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getMessageBase() {
		return DEFAULT_MESSAGE_BASE;
	}

	public String getMessageKey() {
		return messageKey;
	}

	/**
	 * The message is found by key in the validation messages; the key stands as its text.
	 */
	public String getMessageText() {
		return messageKey;
	}

	public String[] getMessageData() {
		return messageData;
	}

	@Override
	public String toString() {
		return errorCode + "(" + field + ")";
	}
}
