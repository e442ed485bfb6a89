// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.executor;

/**
 * What running an instruction gave: whether it succeeded, and a message.
 */
public interface IExecutionResult {
	boolean isSuccess();

	String getMessage();
}
