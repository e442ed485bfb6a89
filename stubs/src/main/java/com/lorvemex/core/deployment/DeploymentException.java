// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment;

/**
 * Packages could not be read or deployed.
 */
public class DeploymentException extends Exception {
	private static final long serialVersionUID = 1L;

	public DeploymentException(String message) {
		super(message);
	}

	public DeploymentException(String message, Throwable cause) {
		super(message, cause);
	}
}
