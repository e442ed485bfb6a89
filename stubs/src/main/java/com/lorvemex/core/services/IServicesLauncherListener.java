// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

/**
 * Told when a services launcher has loaded (or failed to load) its services.
 */
public interface IServicesLauncherListener {
	void lancherCompleted(boolean success);
}
