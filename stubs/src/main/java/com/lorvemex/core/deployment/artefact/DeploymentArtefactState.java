// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment.artefact;

/**
 * What an artefact (a resource of a package) is against the record of what was deployed to a
 * destination: not looked at, new, changed, already deployed as it is, or gone. A _MULTISOURCE
 * state is one where the record was made from another source of the artefact (another jar).
 */
public enum DeploymentArtefactState {
	NOT_ANALYSED, NEW, NEW_MULTISOURCE, UPDATE, UPDATE_MULTISOURCE, DEPLOYED, DEPLOYED_MULTISOURCE, DELETED, DELETED_MULTISOURCE
}
