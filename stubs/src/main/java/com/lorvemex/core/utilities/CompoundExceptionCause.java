// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

/**
 * A cause made of two exceptions that happened together: the first is the cause, the second is
 * kept as suppressed.
 */
public class CompoundExceptionCause extends Exception {
	private static final long serialVersionUID = 1L;

	public CompoundExceptionCause(Throwable first, Throwable second) {
		super("Two exceptions: " + first + " and " + second, first);
		if (second != null)
			addSuppressed(second);
	}
}
