// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when no XML deserializer is known for an entity or kind.
 */
public class UnknownXMLDeserializerException extends XMLException {
	private static final long serialVersionUID = 1L;

	public UnknownXMLDeserializerException(String errorCode, String description) {
		super(errorCode, description);
	}
}
