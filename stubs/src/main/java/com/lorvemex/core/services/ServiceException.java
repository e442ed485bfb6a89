// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when a service cannot be made or controlled.
 */
public class ServiceException extends XMLException {
	private static final long serialVersionUID = 1L;

	public ServiceException(String errorCode, String description) {
		super(errorCode, description);
	}

	public ServiceException(String errorCode, String description, Throwable cause) {
		super(cause, errorCode, description);
	}
}
