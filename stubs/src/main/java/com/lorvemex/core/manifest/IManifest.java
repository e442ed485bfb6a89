// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.manifest;

import java.util.Map;

/**
 * The manifest of the installed program: named values (versions of what is installed, when and
 * by whom it was updated, ...).
 */
public interface IManifest {
	String getAttribute(String name);

	void setAttribute(String name, String value);

	Map<String, String> getAttributes();
}
