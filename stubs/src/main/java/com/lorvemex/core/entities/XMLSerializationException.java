// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when an object cannot be written as XML.
 */
public class XMLSerializationException extends XMLException {
	private static final long serialVersionUID = 1L;

	public XMLSerializationException(String description) {
		super(description);
	}

	public XMLSerializationException(Throwable cause) {
		super(cause);
	}
}
