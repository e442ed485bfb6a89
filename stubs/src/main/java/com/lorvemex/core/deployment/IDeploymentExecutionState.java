// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment;

import com.lorvemex.core.config.IDeploymentHandlerConfig;

/**
 * The state of a deployment run: the handler running, whether a data store is there, and whether
 * every artefact is to be deployed again.
 */
public interface IDeploymentExecutionState {
	IDeploymentHandlerConfig getCurrentHandler();

	void setCurrentHandler(IDeploymentHandlerConfig handler);

	boolean isDatastoreAvailable();

	boolean isForceDeployment();
}
