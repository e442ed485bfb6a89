// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment;

import com.lorvemex.core.executor.IExecutionResult;
import com.lorvemex.core.executor.exception.ExecutorRuntimeException;

/**
 * A step a deployment handler config names: it runs in a deployment context.
 */
public interface IDeploymentInstruction {
	IExecutionResult executeInstruction(IPackageDeploymentContext context, IDeploymentExecutionState state) throws ExecutorRuntimeException;
}
