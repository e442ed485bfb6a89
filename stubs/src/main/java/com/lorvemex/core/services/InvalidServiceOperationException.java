// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

/**
 * Raised when a service is asked for something its status does not allow (stopping a stopped
 * service, pausing one that is not running, ...).
 */
public class InvalidServiceOperationException extends ServiceException {
	private static final long serialVersionUID = 1L;

	public InvalidServiceOperationException(String description) {
		super("InvalidServiceOperation", description);
	}
}
