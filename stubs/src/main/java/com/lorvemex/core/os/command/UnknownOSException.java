// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.os.command;

/**
 * Raised when the operating system is not one that commands can be made for.
 */
public class UnknownOSException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnknownOSException(String message) {
		super(message);
	}
}
