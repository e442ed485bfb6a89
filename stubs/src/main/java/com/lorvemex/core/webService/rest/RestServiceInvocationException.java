// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.rest;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when a REST service cannot be called or authenticated with.
 */
public class RestServiceInvocationException extends XMLException {
	private static final long serialVersionUID = 1L;

	public RestServiceInvocationException(String errorCode, String description) {
		super(errorCode, description);
	}
}
