// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * Marks an object that holds process data for the processes it runs.
 */
public interface IApplicationProcessDataProvider {
}
