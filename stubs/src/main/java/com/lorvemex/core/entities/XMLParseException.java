// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when XML cannot be read into an object.
 */
public class XMLParseException extends XMLException {
	private static final long serialVersionUID = 1L;

	public XMLParseException(String description) {
		super(description);
	}

	public XMLParseException(Throwable cause) {
		super(cause);
	}
}
