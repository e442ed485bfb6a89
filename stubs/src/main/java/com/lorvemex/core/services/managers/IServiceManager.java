// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.managers;

/**
 * Starts and stops the background services.
 */
public interface IServiceManager {
}
