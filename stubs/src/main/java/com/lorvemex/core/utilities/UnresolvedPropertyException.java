// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

/**
 * A ${name} placeholder names a setting that has no value.
 */
public class UnresolvedPropertyException extends IllegalArgumentException {
	private static final long serialVersionUID = 1L;

	public UnresolvedPropertyException(String message) {
		super(message);
	}
}
