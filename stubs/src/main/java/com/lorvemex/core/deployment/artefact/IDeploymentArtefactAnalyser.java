// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment.artefact;

import com.lorvemex.core.deployment.DeploymentException;
import com.lorvemex.core.file.IFileResource;

/**
 * Tells whether an artefact needs deploying to a destination, against the archive of what was
 * deployed there, and records each deployment in the archive. An artefact is known by its key,
 * for the device container and cluster node that deploy it.
 */
public interface IDeploymentArtefactAnalyser {
	DeploymentArtefactState analyse(String artefactKey, IFileResource resource, String containerDeviceId, String clusterNode,
			String destination) throws DeploymentException;

	/**
	 * Records that the resource was deployed as the artefact (found in the state given).
	 */
	void addOrUpdateDeploymentArchive(DeploymentArtefactState state, String artefactKey, IFileResource resource, String containerDeviceId,
			String clusterNode, String destination) throws DeploymentException;
}
