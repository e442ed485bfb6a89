// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jmx;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when an MBean cannot be registered or unregistered.
 */
public class JMXException extends XMLException {
	private static final long serialVersionUID = 1L;

	public JMXException(Throwable cause, String errorCode, String description) {
		super(cause, errorCode, description);
	}
}
