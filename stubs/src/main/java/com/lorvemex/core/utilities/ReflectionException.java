// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

/**
 * Raised when a reflective call or copy fails.
 */
public class ReflectionException extends XMLException {
	private static final long serialVersionUID = 1L;

	public ReflectionException(String errorCode, String description) {
		super(errorCode, description);
	}

	public ReflectionException(Throwable cause, String errorCode, String description) {
		super(cause, errorCode, description);
	}
}
