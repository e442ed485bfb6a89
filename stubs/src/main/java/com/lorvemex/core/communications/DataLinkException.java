// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.communications;

/**
 * A data link failure, with an error code such as "LinkConfigurationError", "LinkNotOpenError",
 * "PortSetupError" or "GeneralIOError".
 */
public class DataLinkException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public DataLinkException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public DataLinkException(String errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
