// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.process;

/**
 * A process plugged into an extension point: its id and the process it runs (by id or URL).
 */
public interface IProcessExtension {
	String getExtensionId();

	String getExtensionUrl();
}
