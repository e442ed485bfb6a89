// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

/**
 * Starts the services defined for a context, on its own thread.
 */
public interface IServicesLauncher extends Runnable {
	void start();
}
