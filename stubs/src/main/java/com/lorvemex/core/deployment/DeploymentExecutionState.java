// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment;

import com.lorvemex.core.config.IDeploymentHandlerConfig;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * The state of a deployment run. The data store is there when the database is; the core config
 * {@code Deployment.Force} deploys every artefact again.
 */
public class DeploymentExecutionState implements IDeploymentExecutionState {
	private IDeploymentHandlerConfig currentHandler;

	/**
	 * @param parent the state of the run this one is part of (runs are not nested here: null)
	 */
	public DeploymentExecutionState(IDeploymentExecutionState parent) {
	}

	public IDeploymentHandlerConfig getCurrentHandler() {
		return currentHandler;
	}

	public void setCurrentHandler(IDeploymentHandlerConfig handler) {
		this.currentHandler = handler;
	}

	public boolean isDatastoreAvailable() {
		return DataAccessContext.getDatabaseAvailable();
	}

	public boolean isForceDeployment() {
		return PropertyRegistry.getCoreConfigs().getBooleanProperty("Deployment.Force", false);
	}
}
