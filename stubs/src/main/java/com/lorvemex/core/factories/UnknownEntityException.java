// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when no entity class is registered under a name.
 */
public class UnknownEntityException extends XMLException {
	private static final long serialVersionUID = 1L;

	public UnknownEntityException(String errorCode, String description) {
		super(errorCode, description);
	}
}
