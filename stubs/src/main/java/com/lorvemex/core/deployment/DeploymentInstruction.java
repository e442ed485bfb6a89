// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment;

import com.lorvemex.core.executor.ExecutionResult;
import com.lorvemex.core.executor.IExecutionResult;
import com.lorvemex.core.executor.exception.ExecutorRuntimeException;

/**
 * Base of deployment instructions: subclasses do their work in {@link #execute}.
 */
public abstract class DeploymentInstruction implements IDeploymentInstruction {

	protected abstract IExecutionResult execute(IPackageDeploymentContext context, IDeploymentExecutionState state) throws ExecutorRuntimeException;

	public final IExecutionResult executeInstruction(IPackageDeploymentContext context, IDeploymentExecutionState state) throws ExecutorRuntimeException {
		return execute(context, state);
	}

	protected IExecutionResult successResult() {
		return ExecutionResult.SUCCESS;
	}

	protected IExecutionResult failedResult() {
		return new ExecutionResult(false, "Failed");
	}

	protected IExecutionResult failureResult(String message) {
		return new ExecutionResult(false, message);
	}
}
