// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

/**
 * Exception carrying an error code and a description, the base of the serializable exceptions of
 * the framework.
 */
public class XMLException extends Exception {
	private static final long serialVersionUID = 1L;

	/** The error code of an exception that wraps one that has none. */
	public static final String GENERAL_ERROR = "GeneralError";

	private String errorCode;
	private String description;
	private String data;

	public XMLException() {
		super();
	}

	public XMLException(String description) {
		super(description);
		this.description = description;
	}

	public XMLException(String errorCode, String description) {
		super(description);
		this.errorCode = errorCode;
		this.description = description;
	}

	public XMLException(String errorCode, String description, String data) {
		this(errorCode, description);
		this.data = data;
	}

	public XMLException(Throwable cause) {
		super(cause);
		if (cause instanceof XMLException) {
			this.errorCode = ((XMLException) cause).getErrorCode();
			this.description = ((XMLException) cause).getDescription();
			this.data = ((XMLException) cause).getErrorData();
		}
		else {
			// An exception of another kind (or none) is reported as a general error.
			this.errorCode = GENERAL_ERROR;
			this.description = (cause != null) ? cause.toString() : null;
		}
	}

	public XMLException(Throwable cause, String errorCode, String description) {
		super(description, cause);
		this.errorCode = errorCode;
		this.description = description;
	}

	public XMLException(Throwable cause, String errorCode, String description, String data) {
		this(cause, errorCode, description);
		this.data = data;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getErrorData() {
		return data;
	}

	@Override
	public String getMessage() {
		if (errorCode == null)
			return description;
		return errorCode + ": " + description;
	}
}
