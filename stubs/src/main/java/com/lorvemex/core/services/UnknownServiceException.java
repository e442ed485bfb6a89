// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

/**
 * Raised when no service has the id or type asked for.
 */
public class UnknownServiceException extends ServiceException {
	private static final long serialVersionUID = 1L;

	public UnknownServiceException(String description) {
		super("UnknownService", description);
	}
}
