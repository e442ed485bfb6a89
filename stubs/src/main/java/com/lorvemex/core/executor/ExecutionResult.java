// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.executor;

/**
 * A plain execution result.
 */
public class ExecutionResult implements IExecutionResult {
	public static final ExecutionResult SUCCESS = new ExecutionResult(true, "Success");

	private final boolean success;

	private final String message;

	public ExecutionResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return (success ? "Success" : "Failure") + (message != null ? ": " + message : "");
	}
}
