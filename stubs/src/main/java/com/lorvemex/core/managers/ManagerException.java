// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.managers;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when a manager (of services, of queues) cannot be had or cannot do what is asked.
 * "CouldNotGetRepository" is the code when no manager has been made yet.
 */
public class ManagerException extends XMLException {
	private static final long serialVersionUID = 1L;

	public ManagerException(String errorCode, String description) {
		super(errorCode, description);
	}
}
