// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import com.lorvemex.core.utilities.XMLException;

/**
 * No server is bound to the entity name looked up, or the one bound can't be made.
 */
public class UnknownServerException extends XMLException {
	private static final long serialVersionUID = 1L;

	public UnknownServerException(String errorCode, String description) {
		super(errorCode, description);
	}
}
