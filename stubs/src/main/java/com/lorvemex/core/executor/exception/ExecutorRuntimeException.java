// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.executor.exception;

/**
 * Running an instruction failed.
 */
public class ExecutorRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ExecutorRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
