// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when no XML serializer is known for an entity or kind.
 */
public class UnknownXMLSerializerException extends XMLException {
	private static final long serialVersionUID = 1L;

	public UnknownXMLSerializerException(String errorCode, String description) {
		super(errorCode, description);
	}
}
