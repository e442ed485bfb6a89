// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import com.lorvemex.core.deployment.DeploymentException;
import com.lorvemex.core.deployment.IDeploymentExecutionState;
import com.lorvemex.core.deployment.artefact.DatabaseDeploymentArtefactAnalyser;
import com.lorvemex.core.deployment.artefact.DeploymentArtefactState;
import com.lorvemex.core.deployment.artefact.IDeploymentArtefactAnalyser;
import com.lorvemex.core.file.IFileResource;

/**
 * Helpers of the deployment handlers that deploy an artefact only when it is new or changed.
 */
public final class DeploymentArtefactUtils {
	private DeploymentArtefactUtils() {
	}

	/**
	 * The analyser of the deployment archive of the destination.
	 */
	public static IDeploymentArtefactAnalyser createDeploymentArtefactAnalyser(IDeploymentExecutionState state, String destination) {
		return new DatabaseDeploymentArtefactAnalyser();
	}

	/**
	 * The state of the resource as the artefact against the archive: see
	 * {@link IDeploymentArtefactAnalyser#analyse}.
	 */
	public static DeploymentArtefactState getState(IDeploymentArtefactAnalyser analyser, String artefactKey, IFileResource resource,
			String containerDeviceId, String clusterNode, String destination) throws DeploymentException {
		return analyser.analyse(artefactKey, resource, containerDeviceId, clusterNode, destination);
	}
}
